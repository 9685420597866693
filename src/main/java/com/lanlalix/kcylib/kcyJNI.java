/*
 * Declares the JNI entry points of the native library kcy, which the static initializer loads when
 * the class is first used. If the library is missing, that first use throws UnsatisfiedLinkError
 * and later uses get NoClassDefFoundError. Native memory appears here only as long addresses.
 */
package com.lanlalix.kcylib;

public class kcyJNI {
  static {
    System.loadLibrary("kcy");
  }

  public final static native int KCY_EncryptEncode2Comb(String jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5);
  /**
   * new_intp, copy_intp, delete_intp, intp_assign and intp_value manage one native int cell by its
   * address. new_intp allocates the cell, and copy_intp allocates it holding the given value.
   * intp_assign writes the cell and intp_value reads it. The cell stays allocated until
   * delete_intp is given its address, and it must not be touched after that.
   */
  public final static native long new_intp();
  public final static native long copy_intp(int jarg1);
  public final static native void delete_intp(long jarg1);
  public final static native void intp_assign(long jarg1, int jarg2);
  public final static native int intp_value(long jarg1);
  /**
   * Each accessor takes the struct's address together with the Java object it belongs to, in the
   * SWIG manner, and sets or reads one text member.
   */
  public final static native void KCYSystemInfoField_key_version_set(long jarg1, KCYSystemInfoField jarg1_, String jarg2);
  public final static native String KCYSystemInfoField_key_version_get(long jarg1, KCYSystemInfoField jarg1_);
  public final static native void KCYSystemInfoField_exception_flag_set(long jarg1, KCYSystemInfoField jarg1_, String jarg2);
  public final static native String KCYSystemInfoField_exception_flag_get(long jarg1, KCYSystemInfoField jarg1_);
  public final static native void KCYSystemInfoField_text_set(long jarg1, KCYSystemInfoField jarg1_, String jarg2);
  public final static native String KCYSystemInfoField_text_get(long jarg1, KCYSystemInfoField jarg1_);
  public final static native void KCYSystemInfoField_text2_set(long jarg1, KCYSystemInfoField jarg1_, String jarg2);
  public final static native String KCYSystemInfoField_text2_get(long jarg1, KCYSystemInfoField jarg1_);
  /**
   * The address returned here stays valid until it is passed to delete_KCYSystemInfoField.
   */
  public final static native long new_KCYSystemInfoField();
  public final static native void delete_KCYSystemInfoField(long jarg1);
  public final static native int KCY_EncryptEncode(String jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5, char jarg6);
  public final static native int KCY_DecryptDecode(String jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5, char jarg6);
  public final static native int KCY_DecryptDecode2Split(byte[] jarg1, int jarg2, long jarg3, KCYSystemInfoField jarg3_);
  public final static native int KCY_AESEncryptEncode(long jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5);
  public final static native int KCY_AESDecryptDecode(long jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5);
  public final static native int KCY_Init(String jarg1);
  public final static native int KCY_PublicEncrypt(byte[] jarg1, int jarg2, byte[] jarg3, char jarg4);
  public final static native int KCY_PrivateDecrypt(byte[] jarg1, int jarg2, byte[] jarg3, char jarg4);
  public final static native int KCY_Base64Encode(byte[] jarg1, int jarg2, byte[] jarg3, boolean jarg4);
  public final static native int KCY_Base64Decode(byte[] jarg1, int jarg2, byte[] jarg3, boolean jarg4);
}
