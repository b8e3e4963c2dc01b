package env;

import domain.DetailDo;

//extend validation interface
public interface IExtendValidation {
    /**
     * extendValidation is for validate other business when scan barcodes
     * @param d ( DetailDo )
     * @return boolean
     */
    boolean extendValidation(DetailDo d);
}
