// Stand-in for Fabric API's server networking: a payload goes through its codec to the one client in this process.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {

    public static void send(class_3222 player, class_8710 payload) {
        // Other players' clients are not in this process.
        if (!player.method_51469().method_8503().isLocalClient(player)) {
            return;
        }
        class_9139<class_2540, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
        class_2540 buffer = new class_2540();
        codec.encode(buffer, payload);
        ClientPlayNetworking.receive(codec.decode(buffer));
    }
}
