/*
 * Static Java entry points into the native crypto and encoding library. Each one passes its
 * arguments straight to kcyJNI and returns the native int result unchanged. Wrapper objects cross
 * as their native addresses via getCPtr, with null becoming 0. The intp helpers create, assign,
 * read and free a native int, so it can be handed to the calls as tlen and its value then read
 * with intp_value.
 */
package com.lanlalix.kcylib;

public class kcy implements kcyConstants{
  public static int KCY_EncryptEncode2Comb(String key_version, byte[] from, int flen, byte[] to, SWIGTYPE_p_int tlen) {
    return kcyJNI.KCY_EncryptEncode2Comb(key_version, from, flen, to, SWIGTYPE_p_int.getCPtr(tlen));
  }

  public static SWIGTYPE_p_int new_intp() {
    long cPtr = kcyJNI.new_intp();
    // A 0 address from native allocation becomes null instead of a wrapper. The wrapper is built
    // with futureUse false and never frees the int, so each pointer from new_intp or copy_intp
    // needs a matching delete_intp.
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static SWIGTYPE_p_int copy_intp(int value) {
    long cPtr = kcyJNI.copy_intp(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static void delete_intp(SWIGTYPE_p_int obj) {
    kcyJNI.delete_intp(SWIGTYPE_p_int.getCPtr(obj));
  }

  public static void intp_assign(SWIGTYPE_p_int obj, int value) {
    kcyJNI.intp_assign(SWIGTYPE_p_int.getCPtr(obj), value);
  }

  public static int intp_value(SWIGTYPE_p_int obj) {
    return kcyJNI.intp_value(SWIGTYPE_p_int.getCPtr(obj));
  }

  public static int KCY_EncryptEncode(String key_version, byte[] from, int flen, byte[] to, SWIGTYPE_p_int tlen, char flag) {
    // The same key_version string and flag char as given go to native code; from, flen and the
    // caller-sized to buffer are passed without any Java-side length checks.
    return kcyJNI.KCY_EncryptEncode(key_version, from, flen, to, SWIGTYPE_p_int.getCPtr(tlen), flag);
  }

  public static int KCY_DecryptDecode(String key_version, byte[] from, int flen, byte[] to, SWIGTYPE_p_int tlen, char flag) {
    return kcyJNI.KCY_DecryptDecode(key_version, from, flen, to, SWIGTYPE_p_int.getCPtr(tlen), flag);
  }

  public static int KCY_DecryptDecode2Split(byte[] from, int flen, KCYSystemInfoField systeminfo) {
    // systeminfo crosses both as its native address and as the object itself; a null systeminfo
    // passes address 0.
    return kcyJNI.KCY_DecryptDecode2Split(from, flen, KCYSystemInfoField.getCPtr(systeminfo), systeminfo);
  }

  public static int KCY_AESEncryptEncode(SWIGTYPE_p_unsigned_char key, byte[] from, int flen, byte[] to, SWIGTYPE_p_int tlen) {
    return kcyJNI.KCY_AESEncryptEncode(SWIGTYPE_p_unsigned_char.getCPtr(key), from, flen, to, SWIGTYPE_p_int.getCPtr(tlen));
  }

  public static int KCY_AESDecryptDecode(SWIGTYPE_p_unsigned_char key, byte[] from, int flen, byte[] to, SWIGTYPE_p_int tlen) {
    return kcyJNI.KCY_AESDecryptDecode(SWIGTYPE_p_unsigned_char.getCPtr(key), from, flen, to, SWIGTYPE_p_int.getCPtr(tlen));
  }

  public static int KCY_Init(String key_version) {
    return kcyJNI.KCY_Init(key_version);
  }

  public static int KCY_PublicEncrypt(byte[] from, int flen, byte[] to, char flag) {
    return kcyJNI.KCY_PublicEncrypt(from, flen, to, flag);
  }

  public static int KCY_PrivateDecrypt(byte[] from, int flen, byte[] to, char flag) {
    return kcyJNI.KCY_PrivateDecrypt(from, flen, to, flag);
  }

  /**
   * with_new_line is forwarded unchanged, and the int result is whatever the native encoder
   * reports.
   */
  public static int KCY_Base64Encode(byte[] from, int flen, byte[] to, boolean with_new_line) {
    return kcyJNI.KCY_Base64Encode(from, flen, to, with_new_line);
  }

  public static int KCY_Base64Decode(byte[] from, int flen, byte[] to, boolean with_new_line) {
    return kcyJNI.KCY_Base64Decode(from, flen, to, with_new_line);
  }

}
