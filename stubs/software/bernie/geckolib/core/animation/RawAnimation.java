// Stand-in for GeckoLib's RawAnimation: a chain of named animation stages (play once, loop, hold, wait).
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RawAnimation {
	public enum LoopType {
		PLAY_ONCE,
		LOOP,
		HOLD_ON_LAST_FRAME,
		WAIT
	}

	public record Stage(String animationName, LoopType loopType, int count) {
	}

	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public static RawAnimation copyOf(RawAnimation other) {
		RawAnimation copy = begin();
		copy.stages.addAll(other.stages);
		return copy;
	}

	public RawAnimation thenPlay(String animationName) {
		return then(animationName, LoopType.PLAY_ONCE);
	}

	public RawAnimation thenLoop(String animationName) {
		return then(animationName, LoopType.LOOP);
	}

	public RawAnimation thenPlayAndHold(String animationName) {
		return then(animationName, LoopType.HOLD_ON_LAST_FRAME);
	}

	public RawAnimation thenPlayXTimes(String animationName, int times) {
		for (int i = 0; i < times; i++)
			thenPlay(animationName);
		return this;
	}

	public RawAnimation thenWait(int ticks) {
		// Wait stages get a loop type of their own here; GeckoLib's loop types have no WAIT and
		// mark a wait stage as a play-once stage named internal.wait.
		stages.add(new Stage("internal.wait", LoopType.WAIT, ticks));
		return this;
	}

	public RawAnimation then(String animationName, LoopType loopType) {
		stages.add(new Stage(animationName, loopType, 1));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RawAnimation other && stages.equals(other.stages);
	}

	@Override
	public int hashCode() {
		return Objects.hash(stages);
	}

	/** The stage names, e.g. "walk" or "attack>idle". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Stage stage : stages) {
			if (text.length() > 0)
				text.append('>');
			text.append(stage.loopType() == LoopType.WAIT ? "wait " + stage.count() : stage.animationName());
		}
		return text.toString();
	}
}
