package privovel.disablecheats.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.LockIconButton;
import net.minecraft.client.gui.components.PopupScreen;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.WorldOptionsScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.SavedDataStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import privovel.disablecheats.CheatsLockState;

/**
 * Per-screen state. The three intent fields only take effect once the Allow Cheats button has
 * actually been wrapped.
 */
@Mixin(WorldOptionsScreen.class)
public class WorldOptionsScreenMixin {
    @Shadow
    private void updateApplyChangesActiveState() {
    }

    /**
     * Holds the button from createAllowCommandsButton until the matching addChild consumes it.
     */
    @Unique
    private CycleButton<?> disablecheats$capturedAllowCommandsButton = null;

    /**
     * Stays false with no integrated server or in hardcore, which keeps the other injections
     * inert.
     */
    @Unique
    private boolean disablecheats$trackingLockIntent = false;

    /**
     * The stored lock at first wrap. The Yes handler updates it, so the applied change stops
     * counting as pending.
     */
    @Unique
    private boolean disablecheats$initialCheatsLocked = false;

    /**
     * The user's pending choice, flipped by the lock icon.
     */
    @Unique
    private boolean disablecheats$wantedCheatsLocked = false;

    /**
     * Stash the just-constructed "Allow Cheats" CycleButton so the next
     * {@link ModifyArg} targeting {@code RowHelper.addChild} can recognise it
     * and swap it for a wrapping {@link EqualSpacingLayout}.
     */
    @Inject(method = "createAllowCommandsButton", at = @At("RETURN"))
    private void disablecheats$captureButton(IntegratedServer server, CallbackInfoReturnable<CycleButton<?>> cir) {
        disablecheats$capturedAllowCommandsButton = cir.getReturnValue();
    }

    /**
     * Intercept the {@code RowHelper.addChild} call that receives the
     * "Allow Cheats" button and, if the integrated server is not hardcore, shrink it
     * to make room for a {@link LockIconButton}, and place both inside an
     * {@link EqualSpacingLayout} whose combined width matches the original button.
     * Because the target button is detected by identity the replacement happens
     * exactly once and other {@code addChild} calls in {@code generalOptions} remain
     * untouched. Without an integrated server, or for hardcore worlds, the original
     * button is left alone.
     */
    @ModifyArg(
            method = "generalOptions(Lnet/minecraft/client/gui/layouts/LinearLayout;Lnet/minecraft/client/server/IntegratedServer;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/layouts/GridLayout$RowHelper;"
                            + "addChild(Lnet/minecraft/client/gui/layouts/LayoutElement;)"
                            + "Lnet/minecraft/client/gui/layouts/LayoutElement;"
            ),
            index = 0
    )
    private LayoutElement disablecheats$wrapAllowCommandsButton(LayoutElement widget) {
        // Identity check, so every other addChild argument passes through unchanged.
        if (widget != disablecheats$capturedAllowCommandsButton) {
            return widget;
        }
        // Cleared before the early returns, so no later addChild can match it.
        disablecheats$capturedAllowCommandsButton = null;

        IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server == null) {
            return widget;
        }
        if (server.isHardcore()) {
            return widget;
        }

        // Only width and active are used, so the Boolean type argument is never relied on.
        @SuppressWarnings("unchecked")
        CycleButton<Boolean> allowCommandsButton = (CycleButton<Boolean>) widget;

        boolean locked = disablecheats$isCheatsLocked(server);
        // Only the first wrap seeds the intent. Later rebuilds keep an unapplied toggle.
        if (!disablecheats$trackingLockIntent) {
            disablecheats$initialCheatsLocked = locked;
            disablecheats$wantedCheatsLocked = locked;
            disablecheats$trackingLockIntent = true;
        }

        LockIconButton lockButton = new LockIconButton(0, 0, (lockIcon) -> {
            ((LockIconButton) lockIcon).setLocked(this.disablecheats$wantedCheatsLocked = !this.disablecheats$wantedCheatsLocked);
            this.updateApplyChangesActiveState();
        });
        // Shrink the cheats button by the lock's width, then pair them inside
        // an equally-spaced container whose width matches the original slot.
        allowCommandsButton.setWidth(allowCommandsButton.getWidth() - lockButton.getWidth());
        // Shows the pending choice rather than the stored one, so a rebuild redraws the user's
        // toggle.
        lockButton.setLocked(disablecheats$wantedCheatsLocked);

        // Once locked, neither control should be clickable.
        lockButton.active = !disablecheats$initialCheatsLocked;
        allowCommandsButton.active = !disablecheats$initialCheatsLocked;

        // Restores the original slot width. For example, 150 wide with a 20-wide lock gives a
        // 130-wide button, and 130 + 20 = 150.
        EqualSpacingLayout layout = new EqualSpacingLayout(
                allowCommandsButton.getWidth() + lockButton.getWidth(),
                Button.DEFAULT_HEIGHT,
                EqualSpacingLayout.Orientation.HORIZONTAL
        );
        layout.addChild(allowCommandsButton);
        layout.addChild(lockButton);
        return layout;
    }

    /**
     * Without this, toggling the lock while the user has made no other edit
     * leaves Apply Changes greyed out and the action unreachable. Force the
     * result to true whenever the user changes the lock state within this session;
     * otherwise the vanilla check runs as usual.
     */
    @Inject(method = "hasSettingsChanges", at = @At("HEAD"), cancellable = true)
    private void disablecheats$cheatsLockCountsAsChange(CallbackInfoReturnable<Boolean> cir) {
        // Never forces false. Toggling back to the initial state lets the vanilla check decide
        // again.
        if (disablecheats$trackingLockIntent && disablecheats$wantedCheatsLocked != disablecheats$initialCheatsLocked) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Wrap the "Apply Changes" button's onPress so that, when the user has toggled
     * the lock from its starting state, we first ask for confirmation via a
     * {@link PopupScreen}. On Yes we persist the lock to the server's data storage
     * and proceed with vanilla's onPress logic. On No we close the popup and stay
     * on the options screen so the user can flip the toggle back.
     */
    @WrapOperation(
            method = "init",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/Button;"
                            + "builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;)"
                            + "Lnet/minecraft/client/gui/components/Button$Builder;",
                    ordinal = 0
            )
    )
    private Button.Builder disablecheats$wrapApplyChangesButton(
            Component message,
            Button.OnPress onPress,
            Operation<Button.Builder> original
    ) {
        // If no wrap has happened by this builder call, Apply Changes keeps its vanilla handler.
        if (!disablecheats$trackingLockIntent) {
            return original.call(message, onPress);
        }

        Button.OnPress wrappedPress = (button) -> {
            // Compared at press time, so toggles made after init are seen.
            if (disablecheats$wantedCheatsLocked != disablecheats$initialCheatsLocked) {
                Minecraft minecraft = Minecraft.getInstance();
                minecraft.gui.setScreen(
                        new PopupScreen.Builder(
                                (Screen) (Object) this,
                                Component.translatable("disable-cheats.lock.title")
                        )
                                .addMessage(Component.translatable("disable-cheats.lock.question"))
                                .addButton(
                                        CommonComponents.GUI_YES,
                                        (popup) -> {
                                            IntegratedServer server = minecraft.getSingleplayerServer();
                                            // With no server nothing is persisted, but the vanilla
                                            // action below still runs.
                                            if (server != null) {
                                                SavedDataStorage storage = server.getDataStorage();
                                                CheatsLockState state = storage.computeIfAbsent(CheatsLockState.TYPE);
                                                // Always true, because once locked both controls are
                                                // inactive, so the pending choice can only differ by
                                                // going from unlocked to locked.
                                                state.setLocked(true);
                                                storage.scheduleSave();
                                            }
                                            // Syncing the initial state stops hasSettingsChanges
                                            // forcing true and skips the popup on a later press.
                                            this.disablecheats$initialCheatsLocked = disablecheats$wantedCheatsLocked;
                                            onPress.onPress(button);
                                        }
                                )
                                .addButton(
                                        CommonComponents.GUI_NO,
                                        (popup) -> minecraft.gui.setScreen((Screen) (Object) this)
                                )
                                .build()
                );
            } else {
                onPress.onPress(button);
            }
        };
        return original.call(message, wrappedPress);
    }

    @Unique
    private static boolean disablecheats$isCheatsLocked(IntegratedServer server) {
        // A world with no entry yet yields the default state, so it reads as unlocked.
        return server.getDataStorage().computeIfAbsent(CheatsLockState.TYPE).isLocked();
    }
}
