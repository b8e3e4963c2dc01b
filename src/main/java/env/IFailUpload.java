package env;

import domain.DetailDo;

//start remote fail upload handle
public interface IFailUpload {
    /**
     * failUploadHandle is call when upload failed
     * @param d ( DetailDo )
     */
    void failUploadHandle(DetailDo d);
}
