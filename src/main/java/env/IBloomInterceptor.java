package env;

import domain.DetailDo;

//Bloom filter validation
public interface IBloomInterceptor {
    /**
     * validation will be handled when scan barcodes,return <message> for abnormal situation or <success> for success situation
     * @param d ( DetailDo )
     * @return String
     */
    String bloomValidation(DetailDo d);
}
