/*
 * Declares the item-stack data components under the "timebottleevolved" namespace: a stored time
 * amount, a time rate, a bottle UUID, a linked-bottle UUID and a list of accelerated block
 * positions with end times. Each entry is a lazily built DeferredHolder whose component type
 * exists only after register has attached DATA_COMPONENTS to the mod event bus. The codecs
 * declared alongside decide how each value is saved with the stack and, for every component except
 * the block list, how it is sent to clients.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "timebottleevolved");

    /**
     * Both UUID codecs use the canonical string form, so saved and synced values round-trip
     * through UUID.toString and UUID.fromString; a malformed string makes fromString throw
     * IllegalArgumentException.
     */
    public static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    public static final StreamCodec<ByteBuf, UUID> UUID_STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(UUID::fromString, UUID::toString);

    /**
     * On the network the long is written with variable-length encoding, so small amounts take
     * fewer bytes than a fixed eight.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> STORED_TIME = DATA_COMPONENTS.register("stored_time",
            () -> DataComponentType.<Long>builder()
                    .persistent(Codec.LONG)
                    .networkSynchronized(ByteBufCodecs.VAR_LONG)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TIME_RATE = DATA_COMPONENTS.register("time_rate",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> BOTTLE_UUID = DATA_COMPONENTS.register("bottle_uuid",
            () -> DataComponentType.<UUID>builder()
                    .persistent(UUID_CODEC)
                    .networkSynchronized(UUID_STREAM_CODEC)
                    .build()
    );

    /**
     * Each record is saved as an object with "pos" and "end_time" fields, fed into the
     * AcceleratedBlock constructor in that field order.
     */
    public static final Codec<TimeBottleItem.AcceleratedBlock> ACCELERATED_BLOCK_CODEC =
        RecordCodecBuilder.create(instance -> instance.group(
            BlockPos.CODEC.fieldOf("pos").forGetter(TimeBottleItem.AcceleratedBlock::pos),
            Codec.LONG.fieldOf("end_time").forGetter(TimeBottleItem.AcceleratedBlock::endTime)
        ).apply(instance, TimeBottleItem.AcceleratedBlock::new));

    /**
     * Only a persistent codec is given, so the list is saved with the stack as a list of those
     * objects; unlike the other components, no network codec is set.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<TimeBottleItem.AcceleratedBlock>>> ACCELERATED_BLOCKS = DATA_COMPONENTS.register("accelerated_blocks",
            () -> DataComponentType.<List<TimeBottleItem.AcceleratedBlock>>builder()
                    .persistent(ACCELERATED_BLOCK_CODEC.listOf())
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> LINKED_BOTTLE_UUID = DATA_COMPONENTS.register("linked_bottle_uuid",
            () -> DataComponentType.<UUID>builder()
                    .persistent(UUID_CODEC)
                    .networkSynchronized(UUID_STREAM_CODEC)
                    .build()
    );

    /**
     * Must be called with the mod event bus; until then the holders above are unbound.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
