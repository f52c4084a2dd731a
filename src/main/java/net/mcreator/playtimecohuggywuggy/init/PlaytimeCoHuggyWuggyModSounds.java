/*
 * Registers twelve sound events in the playtime_co_huggy_wuggy namespace through one
 * DeferredRegister. Each entry's registry id is the same string as the path of the
 * ResourceLocation handed to m_262824_, so the id a caller looks up is also the sound event's own
 * location. The suppliers run only when Forge fills the sound registry, so the RegistryObject
 * fields hold nothing before then.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlaytimeCoHuggyWuggyModSounds {
	/**
	 * Every id here is also looked up by name elsewhere (ForgeRegistries.SOUND_EVENTS), so renaming
	 * one silences its callers.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PlaytimeCoHuggyWuggyMod.MODID);
	/**
	 * The constant puts an underscore before the digit but the id does not: the id is
	 * huggy_chase3, and lookups by name must use that form. HUGGY_LIVING_SOUND_2 and the
	 * PROTOTYPE_NOISE fields follow the same pattern.
	 */
	public static final RegistryObject<SoundEvent> HUGGY_CHASE_3 = REGISTRY.register("huggy_chase3",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "huggy_chase3")));
	public static final RegistryObject<SoundEvent> CHASE_HUGGY = REGISTRY.register("chase_huggy",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "chase_huggy")));
	public static final RegistryObject<SoundEvent> HUGGY_LIVING_SOUND = REGISTRY.register("huggy_living_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "huggy_living_sound")));
	public static final RegistryObject<SoundEvent> HUGGY_LIVING_SOUND_2 = REGISTRY.register("huggy_living_sound2",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "huggy_living_sound2")));
	public static final RegistryObject<SoundEvent> HUGGY_HURT = REGISTRY.register("huggy_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "huggy_hurt")));
	public static final RegistryObject<SoundEvent> HUGGY_DEATH = REGISTRY.register("huggy_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "huggy_death")));
	/**
	 * When adding an entry, keep the register id and the ResourceLocation path equal, as every
	 * existing entry does; changing only one leaves the registry name and the event's location out
	 * of step.
	 */
	public static final RegistryObject<SoundEvent> DEATH_SCREEN_SOUND = REGISTRY.register("death_screen_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "death_screen_sound")));
	public static final RegistryObject<SoundEvent> JUMPSCARE = REGISTRY.register("jumpscare",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "jumpscare")));
	/**
	 * The four prototype noises are numbered 1 to 4 in both the constants and the ids, for example
	 * prototype_noise1.
	 */
	public static final RegistryObject<SoundEvent> PROTOTYPE_NOISE_1 = REGISTRY.register("prototype_noise1",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "prototype_noise1")));
	public static final RegistryObject<SoundEvent> PROTOTYPE_NOISE_2 = REGISTRY.register("prototype_noise2",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "prototype_noise2")));
	public static final RegistryObject<SoundEvent> PROTOTYPE_NOISE_3 = REGISTRY.register("prototype_noise3",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "prototype_noise3")));
	public static final RegistryObject<SoundEvent> PROTOTYPE_NOISE_4 = REGISTRY.register("prototype_noise4",
			() -> SoundEvent.m_262824_(new ResourceLocation("playtime_co_huggy_wuggy", "prototype_noise4")));
}
