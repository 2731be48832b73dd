package app.finder;

public class Point {
  /**
   * Integer X coordinate.
   */
  private final int posX;

  /**
   * Integer Y coordinate.
   */
  private final int posY;

  /**
   * Creates a point with the given (x,y) coordinates.
   *
   * @param x X coordinate in integer space.
   * @param y Y coordinate in integer space.
   */
  public Point(int x, int y) {
    posX = x;
    posY = y;
  }

  /**
   * Checks if this point coordinates are the same as obj.
   */
  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof Point)) {
      return false;
    }
    Point other = (Point) obj;
    // Points are equal only when both coordinates match. The method is final, so subclasses cannot
    // loosen this.
    return other.posX == posX && other.posY == posY;
  }

  /**
   * @return the Y integer coordinate.
   */
  public final int getY() {
    return posY;
  }

  /**
   * @return the X integer coordinate.
   */
  public final int getX() {
    return posX;
  }

  /**
   * Returns the hashcode of the object.
   */
  @Override
  public final int hashCode() {
    // Equal points get equal hashes, but mirrored points collide: (1, 2) and (2, 1) both give 3.
    // Any point with x equal to y gives 0.
    return posX ^ posY;
  }

  /**
   * Returns string representation of the point.
   */
  @Override
  public final String toString() {
    // e.g. A Point object with x = 10, y = 20 will generate a toString value of
    // 10(20)
    return posX + "(" + posY + ")";
  }
}
