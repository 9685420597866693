/*
 * Opaque wrapper around a native int pointer with no delete of its own, so memory from
 * kcy.new_intp or kcy.copy_intp is released through kcy.delete_intp.
 */
package com.lanlalix.kcylib;

public class SWIGTYPE_p_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_int(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
