package privovel.disablecheats;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Persisted flag that records whether the "Allow Cheats" toggle for a given
 * singleplayer save has been locked. Stored as saved data of the world, so it
 * follows the world across restarts.
 */
public final class CheatsLockState extends SavedData {
    /**
     * Existing saves store the flag under the key "locked", so renaming this field would stop them
     * reading back.
     */
    public static final Codec<CheatsLockState> CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
            Codec.BOOL.fieldOf("locked").forGetter(CheatsLockState::isLocked)
        ).apply(instance, CheatsLockState::new)
    );

    /**
     * A world with no stored entry gets the no-argument constructor, so it starts out unlocked.
     */
    public static final SavedDataType<CheatsLockState> TYPE = new SavedDataType<>(
        Identifier.fromNamespaceAndPath(DisableCheats.MOD_ID, "cheats_lock"),
        CheatsLockState::new,
        CODEC,
        DataFixTypes.SAVED_DATA_GAME_RULES
    );

    private boolean locked;

    public CheatsLockState() {
        this(false);
    }

    public CheatsLockState(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Marking the data dirty is what gets the new value written on the next save of the
        // world's data.
        this.setDirty();
    }
}
