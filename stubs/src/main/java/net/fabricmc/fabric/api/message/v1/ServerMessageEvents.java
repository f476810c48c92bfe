// Stand-in for Fabric API's chat events: false from any listener cancels the message.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {

    public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = new Event<>(listeners -> (message, sender, params) ->
        listeners.stream().allMatch(listener -> listener.allowChatMessage(message, sender, params)));

    public interface AllowChatMessage {
        boolean allowChatMessage(class_7471 message, class_3222 sender, Object params);
    }
}
