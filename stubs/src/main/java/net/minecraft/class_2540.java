// Stand-in for the game's packet buffer: UUIDs and length-prefixed UTF-8 strings, read back in the order written.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {

    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void method_10797(UUID uuid) {
        bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        UUID uuid = new UUID(bytes.getLong(readerIndex), bytes.getLong(readerIndex + 8));
        readerIndex += 16;
        return uuid;
    }

    /**
     * The length prefix is a 4-byte int with no limit here, whereas the game writes a VarInt and
     * rejects strings over 32767 characters.
     */
    public void method_10814(String text) {
        byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(encoded.length).put(encoded);
    }

    public String method_19772() {
        byte[] encoded = new byte[bytes.getInt(readerIndex)];
        bytes.get(readerIndex + 4, encoded);
        readerIndex += 4 + encoded.length;
        return new String(encoded, StandardCharsets.UTF_8);
    }
}
