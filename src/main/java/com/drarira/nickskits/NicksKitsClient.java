/*
 * Client-side receiver that copies server nickname updates into ClientNicknameCache, keyed by the
 * UUID carried in each payload.
 */
package com.drarira.nickskits;

import com.drarira.nickskits.client.ClientNicknameCache;
import com.drarira.nickskits.network.NickSyncPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class NicksKitsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(NickSyncPacket.TYPE, (payload, context) -> {
            // An empty nickname means removal, so a cleared nickname drops the cache entry instead
            // of storing an empty string.
            if (payload.nickname().isEmpty()) {
                ClientNicknameCache.remove(payload.uuid());
            } else {
                ClientNicknameCache.set(payload.uuid(), payload.nickname());
            }
        });
    }
}
