package a0;

/**
 * Stand-in for R8's constructor-disambiguation marker type: the code only passes it as a null
 * argument to pick a constructor (androidx.appcompat.widget.z_2).
 */
public final class m0_2 {
	private m0_2() {
	}
}
