package unnamed;

/**
 * What the home screen shows: the title card (type is one of the HomeConfigManager task codes)
 * and the values of the four feature cards.
 */
public class HomeCardConfig {
    public int type;
    public int iconRes;
    public int pointColor;
    public String btnText;
    public String contactText;
    public String junkValue;
    public String junkUnit;
    public String batteryValue;
    public String cpuValue;
    public String cpuUnit;
    public String boosterValue;
    public String boosterUnit;
}
