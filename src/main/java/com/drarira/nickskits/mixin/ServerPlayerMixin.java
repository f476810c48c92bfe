/*
 * Holds two nested mixins that run at the head of a getter returning class_2561 and look up the id
 * from method_5667 in NicknameRegistry.INSTANCE. When a nickname is present, setting the return
 * value cancels the original method and yields class_2561.method_43470(nickname). Otherwise the
 * callback is left untouched and the original method runs. The outer class has no @Mixin of its
 * own, and each nested class names its own target.
 */
package com.drarira.nickskits.mixin;

import com.drarira.nickskits.service.NicknameRegistry;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ServerPlayerMixin {

    /**
     * Override the player's display name with the registered nickname.
     */
    @Mixin(class_1657.class)
    public static abstract class PlayerDisplayNameMixin {
        @Inject(method = "method_5476", at = @At("HEAD"), cancellable = true)
        private void nicksKits$getDisplayName(CallbackInfoReturnable<class_2561> cir) {
            // The target class_1657 also covers instances that are not class_3222, so those return
            // early and keep the original result.
            if (!((Object) this instanceof class_3222 self)) return;
            NicknameRegistry.INSTANCE.get(self.method_5667()).ifPresent(nickname ->
                    cir.setReturnValue(class_2561.method_43470(nickname))
            );
        }
    }

    /**
     * Override the player's name shown in the Tab list.
     */
    @Mixin(class_3222.class)
    public static abstract class ServerPlayerTabListMixin {
        @Inject(method = "method_14206", at = @At("HEAD"), cancellable = true)
        private void nicksKits$getTabListDisplayName(CallbackInfoReturnable<@Nullable class_2561> cir) {
            // This cast needs no instanceof check because this mixin targets class_3222 itself.
            class_3222 self = (class_3222) (Object) this;
            NicknameRegistry.INSTANCE.get(self.method_5667()).ifPresent(nickname ->
                    cir.setReturnValue(class_2561.method_43470(nickname))
            );
        }
    }

}
