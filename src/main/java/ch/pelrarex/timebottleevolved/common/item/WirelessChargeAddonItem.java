/*
 * Lets a player link this addon to one time bottle by copying the bottle's UUID data component
 * onto the addon stack, and shows the link in the tooltip. The link is made only on the server,
 * only from the main hand, and only while sneaking with a TimeBottleItem in the off hand. The link
 * is stored only as the LINKED_BOTTLE_UUID component on the addon stack, which appendHoverText
 * later reads back.
 */
package ch.pelrarex.timebottleevolved.common.item;

import ch.pelrarex.timebottleevolved.core.registries.ModDataComponents;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Every use outcome other than a successful link or an uninitialized bottle returns pass, so
 * vanilla and other handlers still get the interaction.
 */
public class WirelessChargeAddonItem extends Item {

    public WirelessChargeAddonItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Questo comportamento funziona solo se usato dalla mano principale
        if (!level.isClientSide() && usedHand == InteractionHand.MAIN_HAND) {
            // Sneaking with anything other than a TimeBottleItem in the off hand skips the inner
            // block and falls through to the final pass.
            if (player.isShiftKeyDown()) {
                ItemStack addonStack = player.getItemInHand(usedHand);
                // Prendiamo l'oggetto nell'altra mano
                ItemStack offhandStack = player.getOffhandItem();

                // Verifichiamo se è una bottiglia del tempo
                if (offhandStack.getItem() instanceof TimeBottleItem) {
                    // Prendiamo l'UUID dalla bottiglia
                    UUID bottleUUID = offhandStack.get(ModDataComponents.BOTTLE_UUID.get());

                    // A bottle without its BOTTLE_UUID component has nothing to link to, so the
                    // addon keeps whatever link it had and the use fails.
                    if (bottleUUID == null) {
                        player.displayClientMessage(Component.literal("The Time Bottle is not yet initialized.").withStyle(ChatFormatting.YELLOW), true);
                        return InteractionResultHolder.fail(addonStack);
                    }

                    // Salviamo l'UUID nel nostro addon
                    addonStack.set(ModDataComponents.LINKED_BOTTLE_UUID.get(), bottleUUID);

                    // The component set just above replaces any earlier link, so relinking to
                    // another bottle needs no reset step.
                    player.displayClientMessage(Component.literal("Addon linked to Time Bottle.").withStyle(ChatFormatting.GREEN), true);
                    // A null player argument sends the sound to every nearby listener, including
                    // the user.
                    level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.7f, 1.5f);
                    return InteractionResultHolder.success(addonStack);
                }
            } else {
                // Se non si sta sneakando, non fare nulla
                return InteractionResultHolder.pass(player.getItemInHand(usedHand));
            }
        }
        // Impostazione predefinita: non fare nulla
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The link is read fresh each time the tooltip is built, so it reflects the stack's
        // current component.
        UUID linkedUUID = pStack.get(ModDataComponents.LINKED_BOTTLE_UUID.get());

        if (linkedUUID != null) {
            // UUID.toString always gives the 36-character 8-4-4-4-12 form, so the first 8
            // characters always exist; they are its first hex group.
            pTooltipComponents.add(Component.literal("Connected a: ").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(linkedUUID.toString().substring(0, 8) + "...").withStyle(ChatFormatting.AQUA)));
        } else {
            pTooltipComponents.add(Component.literal("Unconnected").withStyle(ChatFormatting.RED));
        }
        // The usage hint is added whether or not the addon is linked.
        pTooltipComponents.add(Component.literal("Shift+Click with a Time Bottle in the secondary hand.").withStyle(ChatFormatting.DARK_GRAY));


        super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
    }
}
