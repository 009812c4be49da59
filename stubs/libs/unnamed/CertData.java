package unnamed;

/**
 * Stand-in for Play services' certificate data interface: a signing certificate's hash code
 * and its bytes in a wrapper.
 */
public interface CertData {

    int getDataHashCode();

    ObjectWrapper getWrappedData();
}
