/*
 * Builds integer error codes by packing a reserve segment, a module value and an error number into
 * one int through a shift-and-add helper.
 */
package im.zego.zegoexpress.constants;

public class ZegoErrorCode {

    private static int RESERVE_SEGMENT = 0x00;


    
    public static int ZEGO_ERRCODE_SUCCESS = 0x00;
    
    public static int ZEGO_ERRCODE_INVALID_PARAMETER = defineErrorCode(RESERVE_SEGMENT, ZegoModule.COMMON.value(), 0x01);
    
    public static int ZEGO_ERRCODE_ENGINE_NOT_CREATE = defineErrorCode(RESERVE_SEGMENT, ZegoModule.COMMON.value(), 0x05);

    
    private static int defineErrorCode(int reserve, int module, int error){
        // Reserve is shifted to bit 30 and module to bit 25, with the error number in the low
        // bits; for example, reserve 0, module 2 and error 1 give 67108865.
        return (reserve<<30) + (module<<25) + error;
    }
}
