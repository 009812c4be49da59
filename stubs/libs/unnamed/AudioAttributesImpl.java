package unnamed;

/**
 * Stand-in for AndroidX's AudioAttributesImpl, named as a type only.
 */
public interface AudioAttributesImpl {
}
