package privovel.disablecheats.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint. It registers nothing, so all client behaviour comes from the mixin.
 */
public class DisableCheatsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Logic runs through the WorldOptionsScreenMixin; no entry-point work needed.
    }
}
