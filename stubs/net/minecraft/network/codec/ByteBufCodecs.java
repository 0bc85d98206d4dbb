// Stand-in of Minecraft's network codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}
    public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        public Long decode(ByteBuf buf) {
            long value = 0;
            // No length limit here; the game throws past ten bytes.
            for (int shift = 0; ; shift += 7) {
                byte b = buf.readByte();
                value |= (long) (b & 0x7F) << shift;
                if (b >= 0) return value;
            }
        }
        public void encode(ByteBuf buf, Long value) {
            long v = value;
            for (; (v & ~0x7FL) != 0; v >>>= 7) buf.writeByte((int) (v & 0x7F) | 0x80);
            buf.writeByte((int) v);
        }
    };
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = VAR_LONG.map(Long::intValue, i -> i & 0xFFFFFFFFL);
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        // No maximum length is checked, unlike the game's string codec.
        public String decode(ByteBuf buf) { return buf.readCharSequence(VAR_INT.decode(buf), StandardCharsets.UTF_8).toString(); }
        public void encode(ByteBuf buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            VAR_INT.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }
    };
}
