/*
 * Time fluid converter block: MachineBlock creates its block entity from the registered type and
 * runs TimeFluidConverterBlockEntity.tick on the server.
 */
package ch.pelrarex.timebottleevolved.common.block;

import ch.pelrarex.timebottleevolved.common.blockentity.TimeFluidConverterBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;

public class TimeFluidConverterBlock extends MachineBlock<TimeFluidConverterBlockEntity> {
    public TimeFluidConverterBlock(Properties properties) {
        super(properties, ModBlockEntities.TIME_FLUID_CONVERTER_BLOCK_ENTITY, TimeFluidConverterBlockEntity::tick);
    }
}
