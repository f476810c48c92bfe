package com.drarira.nickskits.mixin;

import com.drarira.nickskits.client.ClientNicknameCache;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side nickname display for other players.
 *
 * Injects into {@link class_1657#method_5476()} on client players and returns the
 * nickname from {@link ClientNicknameCache} when one is known, instead of the real name.
 */
@Mixin(class_1657.class)
public class ClientPlayerMixin {

    @Inject(method = "method_5476", at = @At("HEAD"), cancellable = true)
    private void nicksKits$getDisplayName(CallbackInfoReturnable<class_2561> cir) {
        // Only class_742 instances get a nickname; any other class_1657 falls through to the
        // unmodified method.
        if (!((Object) this instanceof class_742 self)) return;

        // The cache is keyed by the method_5667() value, and a null result means no nickname, so
        // the original method runs.
        String nickname = ClientNicknameCache.get(self.method_5667());
        if (nickname != null) {
            // This cancels at HEAD, so the plain nickname string fully replaces the original text.
            cir.setReturnValue(class_2561.method_43470(nickname));
        }
    }

}
