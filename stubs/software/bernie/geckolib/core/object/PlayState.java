// Stand-in for GeckoLib's PlayState: what an animation handler asks its controller to do.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE,
	STOP
}
