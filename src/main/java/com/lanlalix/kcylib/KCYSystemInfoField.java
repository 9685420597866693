/*
 * Java proxy for a native system-info record with four string fields, each read and written
 * through kcyJNI using the native address in swigCPtr. The public constructor allocates the native
 * record and marks this proxy as its owner. delete() frees the record at most once and zeroes the
 * pointer, and finalize calls delete as a fallback.
 */
package com.lanlalix.kcylib;

public class KCYSystemInfoField {
  /**
   * Native address of the record; 0 means deleted, or null when passed through getCPtr.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected KCYSystemInfoField(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KCYSystemInfoField obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning proxy frees the native record. Clearing the flag and zeroing swigCPtr make
      // any repeated delete, including the one from finalize, do nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        kcyJNI.delete_KCYSystemInfoField(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * After delete() these accessors pass a 0 pointer to the native side.
   */
  public void setKey_version(String value) {
    kcyJNI.KCYSystemInfoField_key_version_set(swigCPtr, this, value);
  }

  public String getKey_version() {
    return kcyJNI.KCYSystemInfoField_key_version_get(swigCPtr, this);
  }

  public void setException_flag(String value) {
    kcyJNI.KCYSystemInfoField_exception_flag_set(swigCPtr, this, value);
  }

  public String getException_flag() {
    return kcyJNI.KCYSystemInfoField_exception_flag_get(swigCPtr, this);
  }

  public void setText(String value) {
    kcyJNI.KCYSystemInfoField_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return kcyJNI.KCYSystemInfoField_text_get(swigCPtr, this);
  }

  public void setText2(String value) {
    kcyJNI.KCYSystemInfoField_text2_set(swigCPtr, this, value);
  }

  public String getText2() {
    return kcyJNI.KCYSystemInfoField_text2_get(swigCPtr, this);
  }

  public KCYSystemInfoField() {
    this(kcyJNI.new_KCYSystemInfoField(), true);
  }

}
