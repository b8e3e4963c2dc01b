package env;

//start remote adjust time
public interface ICorrectLocalTime {
    /**
     * correctLocalTime is for adjusting time operation
     * @param c ( adjusting time info )
     */
    void correctLocalTime(String c);
}
