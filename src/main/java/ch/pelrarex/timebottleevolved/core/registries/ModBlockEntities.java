/*
 * Declares the mod's four block entity types in a deferred register, each pairing a block entity
 * constructor with the one block from ModBlocks that may host it. The suppliers run only when the
 * registry is populated, after register(eventBus) has attached the deferred register to the mod
 * event bus. The registry names become the saved IDs of these block entities.
 */
package ch.pelrarex.timebottleevolved.core.registries;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedEntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedTimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.EntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.common.blockentity.TimeFluidConverterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * The namespace string must match the mod id used elsewhere, or these entries land under a
     * different namespace.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "timebottleevolved");

    /**
     * The supplier is lazy, so ModBlocks.ENTITY_DETECTOR_BLOCK.get() runs only at registration
     * time, when the block must already exist; blocks are registered before block entity types.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EntityDetectorBlockEntity>> ENTITY_DETECTOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("entity_detector_block_entity",
                    () -> BlockEntityType.Builder.of(
                            EntityDetectorBlockEntity::new, ModBlocks.ENTITY_DETECTOR_BLOCK.get()
                    ).build(null));

    /**
     * Changing any registry name here changes the ID that saved block entities are stored under,
     * so existing worlds would no longer match them.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TimeFluidConverterBlockEntity>> TIME_FLUID_CONVERTER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("time_fluid_converter_block_entity",
                    () -> BlockEntityType.Builder.of(
                            TimeFluidConverterBlockEntity::new, ModBlocks.TIME_FLUID_CONVERTER_BLOCK.get()
                    ).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedEntityDetectorBlockEntity>> ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("advanced_entity_detector_block_entity",
                    () -> BlockEntityType.Builder.of(
                            AdvancedEntityDetectorBlockEntity::new, ModBlocks.ADVANCED_ENTITY_DETECTOR_BLOCK.get()
                    ).build(null));

    /**
     * Passing null to build means no data fixer type is attached to this block entity type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedTimeFluidConverterBlockEntity>> ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("advanced_time_fluid_converter_block_entity",
                    () -> BlockEntityType.Builder.of(
                            AdvancedTimeFluidConverterBlockEntity::new, ModBlocks.ADVANCED_TIME_FLUID_CONVERTER_BLOCK.get()
                    ).build(null));

    /**
     * Must be called during mod construction, before the registry events fire, or none of these
     * types get registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
