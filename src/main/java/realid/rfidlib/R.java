package realid.rfidlib;

public final class R {

    private R() {
    }

    /**
     * string资源文件
     */
    public static final class string {
        public static final int app_name = 0x7F10002E;

        private string() {
        }
    }

}
