// Stand-in for GeckoLib's AnimationController: runs its handler, records the animation it was told to play and times play-once animations.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	public enum State {
		RUNNING,
		TRANSITIONING,
		PAUSED,
		STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected final AnimationStateHandler<T> stateHandler;
	/**
	 * There are no animation files to give a play-once animation its length, so here each
	 * play-once stage lasts 60 ticks (3 s), a wait stage its own ticks; a loop or hold never ends.
	 */
	private static final double PLAY_ONCE_TICKS = 60;
	private RawAnimation currentRawAnimation;
	private double startTick;
	private State animationState = State.STOPPED;
	private boolean needsAnimationReload;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = handler;
	}

	public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> handler) {
		this(animatable, "base_controller", transitionTickTime, handler);
	}

	public String getName() {
		return name;
	}

	public RawAnimation getCurrentRawAnimation() {
		return currentRawAnimation;
	}

	public State getAnimationState() {
		return animationState;
	}

	/** Starts the animation unless it is already the current one (a reset forces a restart); a finished one stays stopped. */
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
			currentRawAnimation = animation;
			startTick = animatable.getTick(animatable);
			// GeckoLib first blends over transitionLength ticks in the TRANSITIONING state; this
			// stub goes straight to RUNNING and never uses that length.
			animationState = State.RUNNING;
			needsAnimationReload = false;
		}
	}

	public void forceAnimationReset() {
		needsAnimationReload = true;
	}

	public void stop() {
		animationState = State.STOPPED;
	}

	/**
	 * Stops a play-once animation that has had its length, then runs the handler once; STOP stops
	 * the controller and drops its animation, so the next one set starts anew.
	 */
	public PlayState process(AnimationState<T> state) {
		if (animationState == State.RUNNING && animatable.getTick(animatable) - startTick >= length(currentRawAnimation))
			stop();
		PlayState result = stateHandler.handle(state.withController(this));
		if (result == PlayState.STOP)
			currentRawAnimation = null;
		if (currentRawAnimation == null)
			stop();
		return result;
	}

	private static double length(RawAnimation animation) {
		double ticks = 0;
		for (RawAnimation.Stage stage : animation.getAnimationStages()) {
			switch (stage.loopType()) {
				case PLAY_ONCE -> ticks += PLAY_ONCE_TICKS;
				case WAIT -> ticks += stage.count();
				default -> {
					return Double.POSITIVE_INFINITY;
				}
			}
		}
		return ticks;
	}

	/** e.g. "movement:walk" or "attack:stopped". */
	public String describe() {
		if (animationState == State.STOPPED || currentRawAnimation == null)
			return name + ":stopped";
		return name + ":" + currentRawAnimation;
	}
}
