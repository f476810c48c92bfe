/*
 * A packet record carrying a UUID and a nickname string, registered under the nicks-kits:nick_sync
 * id in TYPE. CODEC writes the UUID and then the string, and the decoder reads them back in that
 * same order, so the two lambdas must be changed together. An empty nickname (CLEAR) means the
 * nickname is cleared.
 */
package com.drarira.nickskits.network;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record NickSyncPacket(UUID uuid, String nickname) implements class_8710 {

    /** Nickname value meaning the nickname is cleared. */
    public static final String CLEAR = "";

    public static final class_8710.class_9154<NickSyncPacket> TYPE =
            new class_8710.class_9154<>(
                    class_2960.method_60655("nicks-kits", "nick_sync"));

    public static final class_9139<class_2540, NickSyncPacket> CODEC =
            class_9139.method_56437(
                    (class_2540 buf, NickSyncPacket pkt) -> {
                        buf.method_10797(pkt.uuid());
                        buf.method_10814(pkt.nickname());
                    },
                    (class_2540 buf) -> new NickSyncPacket(buf.method_10790(), buf.method_19772())
            );

    @Override
    public class_8710.class_9154<NickSyncPacket> method_56479() {
        return TYPE;
    }

}
