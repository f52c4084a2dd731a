/*
 * Sets up one Forge SimpleChannel for the addon and offers send helpers that wrap each value in
 * its packet. Kissy follow control, Giblet actions and Giblet config updates go from the client to
 * the server. Huggy animations and chase sounds go from the server to clients tracking the entity,
 * and the Giblet config screen opens for a single player. register() has to run before any send so
 * that all six message classes have their discriminators on both sides.
 */
package net.mcreator.playtimecohuggywuggy.addon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PlaytimePatchNetwork {
   private static final String PROTOCOL = "2";
   /**
    * Both sides must report the same PROTOCOL or the connection is refused.
    */
   private static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("playtime_co_huggy_wuggy", "addon_patch")).networkProtocolVersion(() -> PROTOCOL).clientAcceptedVersions(PROTOCOL::equals).serverAcceptedVersions(PROTOCOL::equals).simpleChannel();
   /**
    * Guards register() so a repeated call does not register ids 0 to 5 a second time on the same
    * channel.
    */
   private static boolean registered;

   private PlaytimePatchNetwork() {
   }

   public static void register() {
      if (!registered) {
         registered = true;
         // The discriminators 0 to 5 are part of the wire format, so client and server must map
         // each id to the same packet class; reordering these lines changes that mapping.
         CHANNEL.registerMessage(0, KissyControlPacket.class, KissyControlPacket::encode, KissyControlPacket::decode, KissyControlPacket::handle);
         CHANNEL.registerMessage(1, HuggyAnimationPacket.class, HuggyAnimationPacket::encode, HuggyAnimationPacket::decode, HuggyAnimationPacket::handle);
         CHANNEL.registerMessage(2, HuggyChaseSoundPacket.class, HuggyChaseSoundPacket::encode, HuggyChaseSoundPacket::decode, HuggyChaseSoundPacket::handle);
         CHANNEL.registerMessage(3, GibletActionPacket.class, GibletActionPacket::encode, GibletActionPacket::decode, GibletActionPacket::handle);
         CHANNEL.registerMessage(4, OpenGibletConfigPacket.class, OpenGibletConfigPacket::encode, OpenGibletConfigPacket::decode, OpenGibletConfigPacket::handle);
         CHANNEL.registerMessage(5, UpdateGibletConfigPacket.class, UpdateGibletConfigPacket::encode, UpdateGibletConfigPacket::decode, UpdateGibletConfigPacket::handle);
      }
   }

   public static void sendKissyFollow(boolean follow) {
      CHANNEL.sendToServer(new KissyControlPacket(follow));
   }

   public static void sendHuggyAnimation(Entity entity, String animation) {
      // TRACKING_ENTITY_AND_SELF reaches every client tracking the entity, plus the entity itself
      // when it is a player, so whoever sees the Huggy gets the animation.
      CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new HuggyAnimationPacket(entity.m_19879_(), animation));
   }

   public static void sendHuggyChaseSound(Entity entity, boolean playing) {
      // Uses the same audience as the animation packet, so a client that sees the entity also gets
      // the chase sound start and stop.
      CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new HuggyChaseSoundPacket(entity.m_19879_(), playing));
   }

   public static void sendGibletAction(int entityId, GibletActionPacket.Action action) {
      CHANNEL.sendToServer(new GibletActionPacket(entityId, action));
   }

   public static void sendOpenGibletConfig(ServerPlayer player, boolean gibletEnabled) {
      // Only the given player receives this packet; gibletEnabled carries the current setting for
      // the screen to show.
      CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenGibletConfigPacket(gibletEnabled));
   }

   public static void sendGibletConfigUpdate(boolean gibletEnabled) {
      CHANNEL.sendToServer(new UpdateGibletConfigPacket(gibletEnabled));
   }
}
