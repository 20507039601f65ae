/*
 * Holds a fixed list of applet AIDs and tests whether a given AID is one of them, ignoring case.
 */
package pridavia.task;

public class AidWhitelist
{
    public static String[] knownAids = new String[] { "D0D1D2D3D4D50101", "535A542E57414C4C45542E454E56", "9156000014010001",
            "5943542E55534552", "00000000BBBBBBBB" };
    
    /**
     * Returns true on the first case-insensitive match; a null aid matches no entry and gives
     * false.
     */
    public static boolean isKnownAid(String aid)
    {
        boolean ret = false;
        for (String known : knownAids)
        {
            if (known.equalsIgnoreCase(aid))
            {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
