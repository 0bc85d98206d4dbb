/*
 * Advanced time fluid converter block: MachineBlock creates its block entity from the registered
 * type and runs AdvancedTimeFluidConverterBlockEntity.tick on the server; it adds nothing else.
 */
package ch.pelrarex.timebottleevolved.common.block;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedTimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;

public class AdvancedTimeFluidConverterBlock extends MachineBlock<AdvancedTimeFluidConverterBlockEntity> {
    public AdvancedTimeFluidConverterBlock(Properties properties) {
        super(properties, ModBlockEntities.ADVANCED_TIME_FLUID_CONVERTER_BLOCK_ENTITY, AdvancedTimeFluidConverterBlockEntity::tick);
    }
}
