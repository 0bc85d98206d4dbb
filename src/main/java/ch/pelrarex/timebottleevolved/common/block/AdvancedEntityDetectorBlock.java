/*
 * Advanced entity detector block: MachineBlock creates the block entity from the registered type
 * and runs AdvancedEntityDetectorBlockEntity.tick on the server, with no interactions of its own.
 */
package ch.pelrarex.timebottleevolved.common.block;

import ch.pelrarex.timebottleevolved.common.blockentity.AdvancedEntityDetectorBlockEntity;
import ch.pelrarex.timebottleevolved.core.registries.ModBlockEntities;

public class AdvancedEntityDetectorBlock extends MachineBlock<AdvancedEntityDetectorBlockEntity> {
    public AdvancedEntityDetectorBlock(Properties properties) {
        super(properties, ModBlockEntities.ADVANCED_ENTITY_DETECTOR_BLOCK_ENTITY, AdvancedEntityDetectorBlockEntity::tick);
    }
}
