// Stand-in for the game's player list: the online players, packets and system messages to all of them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {

    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_14581(class_2703 packet) {
        // Of all the receivers, only the one client in this process keeps a tab list.
        if (players.stream().anyMatch(server::isLocalClient)) {
            server.clientTabList.put(packet.uuid, packet.tabName);
        }
    }

    public void method_43514(class_2561 message, boolean overlay) {
        server.print("[system] " + message.getString());
    }
}
