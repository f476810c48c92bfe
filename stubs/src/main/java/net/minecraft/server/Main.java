// Stand-in for the server's console: starts the stand-in server on a directory and reads lines from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_742;

public class Main {

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Here stop just ends the reading loop, whereas the game's console runs it as the command
        // that shuts the server down.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(server, line.trim());
            } catch (Exception e) {
                System.out.println("[failed] " + e.getMessage());
            }
        }
    }

    private static void run(MinecraftServer server, String line) throws Exception {
        String[] words = line.split(" +");
        int colon = line.indexOf(": ");
        // Console commands need the leading slash here, whereas the game's console accepts them
        // with or without it.
        if (line.startsWith("/")) {
            server.command(null, line.substring(1));
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("leave")) {
            server.leave(server.player(words[1]));
        } else if (words[0].equals("give")) {
            class_1661 inventory = server.player(words[1]).method_31548();
            int slot = 0;
            while (!inventory.method_5438(slot).method_7960()) {
                slot++;
            }
            inventory.method_5447(slot, new class_1799(words[2], Integer.parseInt(words[3])));
        } else if (words[0].equals("inv")) {
            class_1661 inventory = server.player(words[1]).method_31548();
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                if (!inventory.method_5438(slot).method_7960()) {
                    System.out.println("slot " + slot + ": " + inventory.method_5438(slot));
                }
            }
        } else if (words[0].equals("names")) {
            for (class_3222 player : server.method_3760().method_14571()) {
                String name = player.method_5477().getString();
                class_2561 serverTab = player.method_14206();
                class_2561 clientTab = server.clientTabList.get(player.method_5667());
                System.out.println(name + ": server display " + player.method_5476().getString()
                    + ", server tab " + (serverTab == null ? "null" : serverTab.getString())
                    + ", client display " + new class_742(player.method_5667(), name).method_5476().getString()
                    + ", client tab " + (clientTab == null ? name : clientTab.getString()));
            }
        } else if (words[0].equals("suggest") && colon > 0 && line.startsWith("/", colon + 2)) {
            System.out.println("suggestions: " + server.suggest(server.player(line.substring(8, colon)), line.substring(colon + 3)));
        } else if (colon > 0 && line.startsWith("/", colon + 2)) {
            server.command(server.player(line.substring(0, colon)), line.substring(colon + 3));
        } else if (colon > 0) {
            server.chat(server.player(line.substring(0, colon)), line.substring(colon + 2));
        } else {
            System.out.println("[failed] Unknown line: " + line);
        }
    }
}
