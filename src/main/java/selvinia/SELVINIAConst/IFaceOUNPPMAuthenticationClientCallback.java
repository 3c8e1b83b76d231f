package selvinia.SELVINIAConst;

/**
 * Told the outcome when the authentication client has finished its check.
 */
public interface IFaceOUNPPMAuthenticationClientCallback {

	public void onOUNPPMAuthenticationClientCheckComplete(OUNPPMClientAuthenticationInfo info);
}
