/*
 * Supplies an ad session together with a settable integer version.
 */
package ads3;

public interface AdSessionProvider {

    public void setVersion(int version);
    public AdSession getSession();
    public int getVersion();
}
