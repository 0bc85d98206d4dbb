/*
 * Declares the mod's integer config entries with their ranges and defaults, then copies their
 * values into public static fields that other code reads. The spec is built once from a single
 * shared builder, and onLoad fills the static copies whenever a config event for this mod fires.
 * Until that first event, every config-backed static field holds 0. checkIntervalTicks and
 * maxEntitiesPerCheck are plain fields with fixed values and are not part of the spec.
 */
package ch.pelrarex.timebottleevolved.core.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Registering on the mod bus is what lets onLoad receive config events without any manual listener
 * registration.
 */
@EventBusSubscriber(modid = "timebottleevolved", bus= EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Each define call adds its entry to this builder in order, so every entry must be declared
     * above the build call that creates SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The range is checked by the spec, so no value outside 0 to 10 is handed back by get().
     */
    private static final ModConfigSpec.IntValue DETECTION_RANGE = BUILDER
            .comment("Il raggio di rilevamento per l'Entity Detector Block. 0 = 1x1 sopra il blocco, 1 = 3x3, 2 = 5x5, ecc.")
            .defineInRange("detectionRange", 1, 0, 10);

    /**
     * Capacity, transfer and consumption values may be anything from 0 to Integer.MAX_VALUE; a
     * value of 0 is accepted.
     */
    private static final ModConfigSpec.IntValue ENTITY_DETECTOR_CAPACITY = BUILDER
            .comment("Capacità energetica dell'Entity Detector")
            .defineInRange("entityDetectorCapacity", 20000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ENTITY_DETECTOR_TRANSFER = BUILDER
            .comment("Massimo transfer rate energetico dell'Entity Detector")
            .defineInRange("entityDetectorTransfer", 1000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ENTITY_DETECTOR_CONSUMPTION = BUILDER
            .comment("Consumo energetico (RF/t) dell'Entity Detector")
            .defineInRange("entityDetectorConsumption", 20, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue TIME_CONVERTER_CAPACITY = BUILDER
            .comment("Capacità energetica del Time Fluid Converter")
            .defineInRange("timeConverterCapacity", 20000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue TIME_CONVERTER_TRANSFER = BUILDER
            .comment("Massimo transfer rate energetico del Time Fluid Converter")
            .defineInRange("timeConverterTransfer", 1000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue TIME_CONVERTER_CONSUMPTION = BUILDER
            .comment("Consumo energetico (RF/t) del Time Fluid Converter")
            .defineInRange("timeConverterConsumption", 20, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_ENTITY_DETECTOR_CAPACITY = BUILDER
            .comment("Capacità energetica dell'Advanced Entity Detector")
            .defineInRange("advancedEntityDetectorCapacity", 100000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_ENTITY_DETECTOR_TRANSFER = BUILDER
            .comment("Massimo transfer rate energetico dell'Advanced Entity Detector")
            .defineInRange("advancedEntityDetectorTransfer", 8000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_ENTITY_DETECTOR_CONSUMPTION = BUILDER
            .comment("Consumo energetico (RF/t) dell'Advanced Entity Detector")
            .defineInRange("advancedEntityDetectorConsumption", 100, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_TIME_CONVERTER_CAPACITY = BUILDER
            .comment("Capacità energetica dell'Advanced Time Fluid Converter")
            .defineInRange("advancedTimeConverterCapacity", 100000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_TIME_CONVERTER_TRANSFER = BUILDER
            .comment("Massimo transfer rate energetico dell'Advanced Time Fluid Converter")
            .defineInRange("advancedTimeConverterTransfer", 8000, 0, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue ADVANCED_TIME_CONVERTER_CONSUMPTION = BUILDER
            .comment("Consumo energetico (RF/t) dell'Advanced Time Fluid Converter")
            .defineInRange("advancedTimeConverterConsumption", 100, 0, Integer.MAX_VALUE);

    /**
     * Static initializers run top to bottom, so this line sees every entry defined above it; an
     * entry defined below would be missing from the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Copy of DETECTION_RANGE, refreshed by onLoad.
     */
    public static int detectionRange;
    /**
     * Fixed at 100 ticks in code; no config entry feeds it and onLoad never changes it.
     */
    public static int checkIntervalTicks = 100;
    public static int maxEntitiesPerCheck = 5;

    /**
     * These RF fields start at 0 and are overwritten from the spec each time onLoad runs.
     */
    public static int ENTITY_DETECTOR_RF_CAPACITY;
    public static int ENTITY_DETECTOR_RF_TRANSFER;
    public static int ENTITY_DETECTOR_RF_CONSUMPTION;

    public static int TIME_CONVERTER_RF_CAPACITY;
    public static int TIME_CONVERTER_RF_TRANSFER;
    public static int TIME_CONVERTER_RF_CONSUMPTION;

    public static int ADVANCED_ENTITY_DETECTOR_RF_CAPACITY;
    public static int ADVANCED_ENTITY_DETECTOR_RF_TRANSFER;
    public static int ADVANCED_ENTITY_DETECTOR_RF_CONSUMPTION;

    public static int ADVANCED_TIME_CONVERTER_RF_CAPACITY;
    public static int ADVANCED_TIME_CONVERTER_RF_TRANSFER;
    public static int ADVANCED_TIME_CONVERTER_RF_CONSUMPTION;

    /**
     * ModConfigEvent is the parent of both the loading and reloading events, so this runs on first
     * load and again on every reload, refreshing all copies.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        detectionRange = DETECTION_RANGE.get();

        ENTITY_DETECTOR_RF_CAPACITY = ENTITY_DETECTOR_CAPACITY.get();
        ENTITY_DETECTOR_RF_TRANSFER = ENTITY_DETECTOR_TRANSFER.get();
        ENTITY_DETECTOR_RF_CONSUMPTION = ENTITY_DETECTOR_CONSUMPTION.get();

        TIME_CONVERTER_RF_CAPACITY = TIME_CONVERTER_CAPACITY.get();
        TIME_CONVERTER_RF_TRANSFER = TIME_CONVERTER_TRANSFER.get();
        TIME_CONVERTER_RF_CONSUMPTION = TIME_CONVERTER_CONSUMPTION.get();

        ADVANCED_ENTITY_DETECTOR_RF_CAPACITY = ADVANCED_ENTITY_DETECTOR_CAPACITY.get();
        ADVANCED_ENTITY_DETECTOR_RF_TRANSFER = ADVANCED_ENTITY_DETECTOR_TRANSFER.get();
        ADVANCED_ENTITY_DETECTOR_RF_CONSUMPTION = ADVANCED_ENTITY_DETECTOR_CONSUMPTION.get();

        ADVANCED_TIME_CONVERTER_RF_CAPACITY = ADVANCED_TIME_CONVERTER_CAPACITY.get();
        ADVANCED_TIME_CONVERTER_RF_TRANSFER = ADVANCED_TIME_CONVERTER_TRANSFER.get();
        ADVANCED_TIME_CONVERTER_RF_CONSUMPTION = ADVANCED_TIME_CONVERTER_CONSUMPTION.get();
    }
}
