package kea.programs.plot;

final class _Coordinate implements Coordinate {
	
	private final float _x;
	private final float _y;

	public _Coordinate(float x, float y) {
		_x = x;
		_y = y;
	}

	/**
	 * Returns the x coordinate.
	 * @return The x coordinate.
	 */
	public float getX() {
		return _x;
	}

	/**
	 * Returns the y coordinate.
	 * @return The y coordinate.
	 */
	public float getY() {
		return _y;
	}

	/**
	 * Returns a string representation of this object.
	 * @return The string representation of this object.
	 */
	public String toString() {
		return new StringBuffer("x=").append(_x).append(", y=").append(_y).toString();
	}
}
