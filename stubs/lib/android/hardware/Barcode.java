// Stand-in for the EDB ROM's barcode engine (android.hardware.Barcode): keeps its parameters, no engine, no result.
package android.hardware;

/**
 * Only the parameters survive between calls; callbacks are discarded and scans start nothing, so
 * ScanCallback and ErrorCallback never fire, unlike the ROM engine.
 */
public class Barcode {
    private Parameters parameters = new Parameters();

    public interface ScanCallback {
        void onScanResult(byte[] data, Barcode barcode);
    }

    public interface ErrorCallback {
        void onError(int errorCode, Barcode barcode);
    }

    public static Barcode open() {
        return new Barcode();
    }

    public void release() {
    }

    public void setScanCallback(ScanCallback callback) {
    }

    public void setErrorCallback(ErrorCallback callback) {
    }

    public void startScan(int mode) {
    }

    public void stopScan() {
    }

    /** A copy: changes reach the engine through setParameters. */
    public Parameters getParameters() {
        return parameters.copy();
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters.copy();
    }

    public static class Parameters {
        private int scanMode;
        private final SymbologyConfig[] configs = {new SymbologyConfigCode128(0), new SymbologyConfig(1),
                new SymbologyConfigEAN8(2), new SymbologyConfigEAN13(3), new SymbologyConfigUPCE(4),
                new SymbologyConfigUPCA(5), new SymbologyConfigInterleaved2Of5(6), new SymbologyConfig(7),
                new SymbologyConfig(8), new SymbologyConfig(9), new SymbologyConfigCode39(10),
                new SymbologyConfigCodabar(11), new SymbologyConfigCode93(12)};

        Parameters copy() {
            Parameters p = new Parameters();
            p.scanMode = scanMode;
            for (int i = 0; i < configs.length; i++) {
                p.configs[i].available = configs[i].available;
            }
            return p;
        }

        public int getScanMode() {
            return scanMode;
        }

        public void setScanMode(int scanMode) {
            this.scanMode = scanMode;
        }

        public SymbologyConfig getSymbologyConfig(int index) {
            return configs[index];
        }

        public void setSymbologyConfig(SymbologyConfig config) {
            configs[config.index].available = config.available;
        }
    }

    public static class SymbologyConfig {
        final int index;
        int available = 1;

        SymbologyConfig(int index) {
            this.index = index;
        }

        /** 1 when enabled, 0 when not. */
        public int isSymbologyAvailable() {
            return available;
        }

        public void enableSymbology(boolean enable) {
            available = enable ? 1 : 0;
        }
    }

    public static class SymbologyConfigCode128 extends SymbologyConfig {
        SymbologyConfigCode128(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigEAN8 extends SymbologyConfig {
        SymbologyConfigEAN8(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigEAN13 extends SymbologyConfig {
        SymbologyConfigEAN13(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigUPCE extends SymbologyConfig {
        SymbologyConfigUPCE(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigUPCA extends SymbologyConfig {
        SymbologyConfigUPCA(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigInterleaved2Of5 extends SymbologyConfig {
        SymbologyConfigInterleaved2Of5(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigCode39 extends SymbologyConfig {
        SymbologyConfigCode39(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigCodabar extends SymbologyConfig {
        SymbologyConfigCodabar(int index) {
            super(index);
        }
    }

    public static class SymbologyConfigCode93 extends SymbologyConfig {
        SymbologyConfigCode93(int index) {
            super(index);
        }
    }
}
