/*
 * Masks annotated String fields of an object graph in place by reflection, and can serialize the
 * result to JSON with fastjson. getData starts the walk. findAllField collects the fields of the
 * class and its superclasses, and replace visits each non-static field, descends into nested
 * beans, array and collection elements and map values, then rewrites the String fields that carry
 * SensitiveInfo. For each annotation type, replace first looks in /conf/sensitive.properties, read
 * by conf, for a custom method string and runs it through custom, which calls a SensitiveFun
 * method by name. Without one, the matching SensitiveInfoBasic rule is used. The object passed in
 * is modified, not copied.
 */
package com.wellebex.jresplus.security.sensitive;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据脱敏方法类
 *
 *
 */
public class SensitiveInfoUtils {

	static Logger logger =LoggerFactory.getLogger(SensitiveInfoUtils.class);
 	/**
     * 获取处理后的json
     *
     * @param javaBean 对象
     * @param choose 选择1,得到json 0，得对象
     */
    public static Object getData(final Object javaBean, final int choose){
    	String json = null;
    	boolean failed = false;
    	// A null bean skips all work: choose 1 then returns a null json, and any other choose
    	// returns the null bean.
    	if(javaBean!=null){
    		Class<?> cs = javaBean.getClass();
    		try{    			 
    			if(cs.isInterface()){
    	             //接口不做操作
    	             return json;
    	         }else{
    	         	// Nested objects already visited, compared by identity, fresh for each call, so
    	         	// a cycle of references does not recurse forever.
    	         	Set<Object> referenceCounter=Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
   	         		// replace changes javaBean's fields in place, so the JSON below is built from
   	         		// the already masked values.
   	         		replace(findAllField(cs), javaBean,referenceCounter);//反射处理替换
   	         		// WriteMapNullValue keeps null fields in the output, and WriteNullListAsEmpty
   	         		// writes null lists as [].
   	         		json = JSON.toJSONString(javaBean, SerializerFeature.WriteMapNullValue,SerializerFeature.WriteNullListAsEmpty); //处理明文返回密文的String
   	            	referenceCounter.clear();
    	         }	
    		}catch(Throwable ste){
    			// 处理失败时不返回未完成处理的对象
    			logger.error("Masking failed", ste);
    			// json is still null here, because the exception came before or during
    			// serialization, so choose 1 also yields null.
    			failed = true;
    	    }
    	}      
        //返回json
        if(choose == 1){
      	  return json;
        }else{
      	  // Any choose other than 1 returns the same instance that was passed in, now masked.
      	  return failed ? null : javaBean;
        }
       
    } 
    
    private static Field[] findAllField(Class<?> clazz){
	    // Collects the declared fields of clazz, then those of each superclass in turn, stopping
	    // before Object, so private, inherited and static fields are all included. For B extends
	    // A, B's fields come first, then A's. A field that hides a superclass field appears once
	    // for each declaring class.
	    Field[] fields = clazz.getDeclaredFields();
	    Class<?> superClass = clazz;
	    while(superClass.getSuperclass()!=null && !Object.class.equals(superClass.getSuperclass())){
	      fields = ArrayUtils.addAll(fields, superClass.getSuperclass().getDeclaredFields());
	      superClass = superClass.getSuperclass();
	    }
	    return fields;
	}
    
    //加载配置文件
    public static Map conf() {
    	// Copies every property into a new map keyed by annotation type name, e.g.
    	// NAME=showLeft(1,*), whose value custom later parses; the file is read again on every
    	// call.
    	Properties prop = new Properties();
    	Map map = new HashMap();
    	// The leading slash resolves the path from the classpath root rather than from this
    	// class's package.
    	URL url= SensitiveInfoUtils.class.getResource("/conf/sensitive.properties");
    	// A missing file gives an empty map, so every type falls back to SensitiveInfoBasic. A
    	// load error is logged and also leaves the map empty.
    	if(url!=null){
    		try (InputStream in = new BufferedInputStream (url.openStream())) {
				prop.load(in);  
				for (Iterator it =prop.stringPropertyNames().iterator();it.hasNext();) {   
		            String key =(String) it.next();   
		            map.put(key, prop.getProperty(key)); 
		        }
			} catch (Exception e) {
				logger.error("Unable to load conf/sensitive.properties", e);
			}
    	}
    	return map;
    }
    /**
     * 自定义脱敏方法
     */
    public static String custom(final String customMethod,final String valueStr) throws InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException, IllegalArgumentException, InvocationTargetException{
    	String def = null;  
        // The text before "(" is the method name, and the text between "(" and ")" is split on
        // commas, so "showLeftAndRight(3,4,*)" calls showLeftAndRight(3, 4, valueStr, "*"). A
        // string without "(" or ")" makes substring throw StringIndexOutOfBoundsException, which
        // propagates because only ClassNotFoundException is caught.
        int index = StringUtils.indexOf(customMethod, "(");  
        int index2 = StringUtils.indexOf(customMethod, ")");  
        try {
	    	//自定义脱敏方法来源是SensitiveFun
        	String className = "com.wellebex.jresplus.security.sensitive.SensitiveFun";
	       	String methodName = customMethod.substring(0, index);
	       	// Parameters are not trimmed, so a space before a number makes Integer.valueOf throw
	       	// NumberFormatException, and a comma inside the mask becomes an extra parameter.
	       	String[] parms = customMethod.substring(index + 1, index2).split(",");
	       	// SensitiveFun has no declared constructor, so its implicit no-argument one serves
	       	// newInstance; the target methods are static, so the instance only fills the receiver
	       	// slot of invoke.
	       	Object obj = Class.forName(className).newInstance();
	       	// Two parameters select the (int, String, String) methods such as showLeft, with the
	       	// value passed second. Three parameters select the (int, int, String, String) methods,
	       	// with the value passed third. Any other count leaves def null, and callers write that
	       	// null into the field.
	       	if(parms.length==2){
	           	// The lookup matches the exact name and parameter types, so a name without such an
	           	// overload throws NoSuchMethodException.
	           	Method m = obj.getClass().getDeclaredMethod(methodName, int.class, String.class, String.class);  
	           	Object[] objects = { Integer.valueOf(parms[0]), valueStr, parms[1] };
	           	def = (String)(m.invoke(obj, objects));
	       	}
	       	if(parms.length==3){  
	       		Method m = obj.getClass().getDeclaredMethod(methodName, int.class, int.class, String.class, String.class);  
	           	Object[] objects = { Integer.valueOf(parms[0]),Integer.valueOf(parms[1]), valueStr, parms[2] };
	           	def = (String)(m.invoke(obj, objects));
	       	}
        } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    }
        return def;  
    }
    
    /**
     * 递归替换明文字段值为密文
     *
     * @param fields 内容
     * @param javaBean 对象
     * @param referenceCounter 无限递归控制变量
     * @throws InvocationTargetException 
     * @throws NoSuchMethodException 
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     * @throws IllegalArgumentException 
     */
    @SuppressWarnings("unchecked")
	private static void replace(final Field[] fields, final Object javaBean,final Set<Object> referenceCounter) throws IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException, NoSuchFieldException {
    	// The configuration file is reloaded on every call, including each recursive call for a
    	// nested object.
    	Map map = SensitiveInfoUtils.conf();
    	if (fields != null && fields.length > 0) {
            for (Field field : fields) {	
            	// Static fields come back from findAllField too; they are skipped, so no masking
            	// changes state shared by every instance.
            	field.setAccessible(true);
            	if (field != null && null != javaBean && !Modifier.isStatic(field.getModifiers())) {
            		// value is read once here, and the masking further down uses this original
            		// value even after customeMethod has written to the field.
            		Object value = field.get(javaBean);
            		if (null != value) {
            			Class<?> type = value.getClass();
            			if (type.isArray()) {
            				int len = Array.getLength(value);
            				for (int i = 0; i < len; i++) {
            					// Array, Collection and Map elements are walked through their own
            					// fields and are not recorded in referenceCounter. Null elements
            					// and java./javax. values such as String or Integer are left as
            					// they are, as for fields.
            					Object arrayObject = Array.get(value, i);
            					if (arrayObject != null && !StringUtils.startsWithAny(arrayObject.getClass().getName(), "java.", "javax.")) {
            						replace(findAllField(arrayObject.getClass()), arrayObject,referenceCounter);
            					}
            				}
            			} else if (value instanceof Collection<?>) {
            				Collection<?> c = (Collection<?>) value;
            				// Elements are masked through their own fields in place; the
            				// collection itself is never modified.
            				for (Iterator<?> it = c.iterator(); it.hasNext();) {
            					Object collectionObj = it.next();
            					if (collectionObj != null && !StringUtils.startsWithAny(collectionObj.getClass().getName(), "java.", "javax.")) {
            						replace(findAllField(collectionObj.getClass()), collectionObj,referenceCounter);
            					}
            				}
            			} else if (value instanceof Map<?, ?>) {
            				// Only map values are visited; keys are left as they are.
            				Map<?, ?> m = (Map<?, ?>) value;
            				Set<?> set = m.entrySet();
            				for (Object o : set) {
            					Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            					Object mapVal = e.getValue();
            					if (mapVal != null && !StringUtils.startsWithAny(mapVal.getClass().getName(), "java.", "javax.")) {
            						replace(findAllField(mapVal.getClass()), mapVal,referenceCounter);
            					}
            				}
            			} else {
            				// Only values whose runtime package lies outside java. and javax. are
            				// walked as nested beans, so a user-defined object is descended into
            				// while a String or Date is not.
            				if (!type.isPrimitive() && !StringUtils.startsWith(type.getPackage().getName(), "javax.") && !StringUtils.startsWith(type.getPackage().getName(), "java.") && !StringUtils.startsWith(field.getType().getName(), "javax.")&& !StringUtils.startsWith(field.getName(), "java.")){
            					//无限递归控制
            					if(referenceCounter.add(value)){
            						replace(findAllField(type), value,referenceCounter);		
            					}
            				}
            			}
            		}	
            		// Runs for every non-static field, even when value is null. The switch below
            		// works from the original value, so when a field matches both, the switch
            		// result is what remains in the field.
            		SensitiveInfoUtils.customeMethod(field, value, javaBean);
                	 // 如果属性是String，而且带有脱敏注解则进行脱敏
                    SensitiveInfo annotation = field.getAnnotation(SensitiveInfo.class);
                    // Only fields declared as String are masked by type; the annotation is ignored
                    // on fields of other types.
                    if (field.getType().equals(java.lang.String.class)&&annotation!=null) {
                        String valueStr = (String)value;
                        if(StringUtils.isNotBlank(valueStr)){
                        	//按注解类型脱敏，配置文件中有自定义方法时优先使用
                        	switch (annotation.type()) {
                        	case NAME:
                           		// Every case follows the same pattern. The enum constant's name is
                           		// the configuration key; a configured method string goes to
                           		// custom, and without one the SensitiveInfoBasic rule of the same
                           		// kind is used. Either result is written back with field.set.
                           		boolean flag_NAME = map.containsKey("NAME");
                           		if(flag_NAME){
                           			// custom returns null when the configured string has neither
                           			// two nor three parameters, and that null replaces the field
                           			// value.
                           			String customStr = SensitiveInfoUtils.custom(map.get("NAME").toString(), valueStr);
                           			field.set(javaBean, customStr);      				             	 		
                           		}else{
                           			String name = SensitiveInfoBasic.Name(valueStr);
                          			field.set(javaBean, name);  
                           		}
                        		break;
                        	case ID_CARD:
                        		boolean flag_ID_CARD = map.containsKey("ID_CARD");
                        		if(flag_ID_CARD){
                        			String customStr = SensitiveInfoUtils.custom(map.get("ID_CARD").toString(), valueStr);
                   			     	field.set(javaBean, customStr); 
                        		}else{
                        			String sfzStr = SensitiveInfoBasic.idCardNum(valueStr);
                        			field.set(javaBean, sfzStr);  
                        		}
                        		break;
                        	case FIXED_PHONE:
                        		boolean flag_FIXED_PHONE = map.containsKey("FIXED_PHONE");
                        		if(flag_FIXED_PHONE){
                        			String customStr = SensitiveInfoUtils.custom(map.get("FIXED_PHONE").toString(), valueStr);
                       			 	field.set(javaBean, customStr);	
                        		}else{
                        			String fixedPhone = SensitiveInfoBasic.fixedPhone(valueStr);
                           		 	field.set(javaBean, fixedPhone);
                        		}
                        		break;
                        	case MOBILE_PHONE:
                        		boolean flag_MOBILE_PHONE = map.containsKey("MOBILE_PHONE");
                        		if(flag_MOBILE_PHONE){
                        			String customStr = SensitiveInfoUtils.custom(map.get("MOBILE_PHONE").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String mobile = SensitiveInfoBasic.mobilePhone(valueStr);
         			     		 	field.set(javaBean, mobile); 
                        		}
                        		break;
                        	case ADDRESS:
                        		boolean flag_ADDRESS = map.containsKey("ADDRESS");
                        		if(flag_ADDRESS){
                        			String customStr = SensitiveInfoUtils.custom(map.get("ADDRESS").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			// SensitiveInfoBasic.address masks the last four characters
                        			// whatever this second argument is.
                        			String address = SensitiveInfoBasic.address(valueStr,4);
         			     		 	field.set(javaBean, address); 
                        		}
                        		break;
                        	case EMAIL:
                        		boolean flag_EMAIL = map.containsKey("EMAIL");
                        		if(flag_EMAIL){
                        			String customStr = SensitiveInfoUtils.custom(map.get("EMAIL").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String email = SensitiveInfoBasic.email(valueStr);
         			     		 	field.set(javaBean, email); 
                        		}
                        		break;
                        	case BANK_CARD:
                        		boolean flag_BANK_CARD = map.containsKey("BANK_CARD");
                        		if(flag_BANK_CARD){
                        			String customStr = SensitiveInfoUtils.custom(map.get("BANK_CARD").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String bank_card = SensitiveInfoBasic.bankCard(valueStr);
         			     		 	field.set(javaBean, bank_card); 
                        		}
                        		break;
                        	case SECRET_KEY:
                        		boolean flag_SECRET_KEY = map.containsKey("SECRET_KEY");
                        		if(flag_SECRET_KEY){
                        			String customStr = SensitiveInfoUtils.custom(map.get("SECRET_KEY").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String secret_key = SensitiveInfoBasic.secretKey(valueStr);
         			     		 	field.set(javaBean, secret_key); 
                        		}
                        		break;
                        	case PASSWORD:
                        		boolean flag_PASSWORD = map.containsKey("PASSWORD");
                        		if(flag_PASSWORD){
                        			String customStr = SensitiveInfoUtils.custom(map.get("PASSWORD").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String password = SensitiveInfoBasic.passWord(valueStr);
         			     		 	field.set(javaBean, password); 
                        		}
                        		break;
                        	case ACCOUNT:
                        		boolean flag_ACCOUNT = map.containsKey("ACCOUNT");
                        		if(flag_ACCOUNT){
                        			String customStr = SensitiveInfoUtils.custom(map.get("ACCOUNT").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String account = SensitiveInfoBasic.account(valueStr);
         			     		 	field.set(javaBean, account); 
                        		}
                        		break;
                        	case PASSWORD_QUESTION:
                        		boolean flag_PASSWORD_QUESTION = map.containsKey("PASSWORD_QUESTION");
                        		if(flag_PASSWORD_QUESTION){
                        			String customStr = SensitiveInfoUtils.custom(map.get("PASSWORD_QUESTION").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String password_question = SensitiveInfoBasic.passwordQuestion(valueStr);
         			     		 	field.set(javaBean, password_question); 
                        		}
                        		break;
                        	case PASSWORD_ANSWER:
                        		boolean flag_PASSWORD_ANSWER = map.containsKey("PASSWORD_ANSWER");
                        		if(flag_PASSWORD_ANSWER){
                        			String customStr = SensitiveInfoUtils.custom(map.get("PASSWORD_ANSWER").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			// passWordAnswer is declared to return Object, hence the
                        			// Object variable; the value is still a String.
                        			Object password_answer = SensitiveInfoBasic.passWordAnswer(valueStr);
         			     		 	field.set(javaBean, password_answer); 
                        		}
                        		break;
                        	case FAMILY_NAME:
                        		boolean flag_FAMILY_NAME = map.containsKey("FAMILY_NAME");
                        		if(flag_FAMILY_NAME){
                        			String customStr = SensitiveInfoUtils.custom(map.get("FAMILY_NAME").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String family_name = SensitiveInfoBasic.familyName(valueStr);
         			     		 	field.set(javaBean, family_name); 
                        		}
                        		break;
                        	case FAMILY_PHONE:
                        		boolean flag_FAMILY_PHONE = map.containsKey("FAMILY_PHONE");
                        		if(flag_FAMILY_PHONE){
                        			String customStr = SensitiveInfoUtils.custom(map.get("FAMILY_PHONE").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String family_phone = SensitiveInfoBasic.familyPhone(valueStr);
         			     		 	field.set(javaBean, family_phone); 
                        		}
                        		break;
                        	case TRADE_AMOUNT:
                        		boolean flag_TRADE_AMOUNT = map.containsKey("TRADE_AMOUNT");
                        		if(flag_TRADE_AMOUNT){
                        			String customStr = SensitiveInfoUtils.custom(map.get("TRADE_AMOUNT").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String trade_amount = SensitiveInfoBasic.tradeAmount(valueStr);
         			     		 	field.set(javaBean, trade_amount); 
                        		}
                        		break;
                        	case ACCOUNT_BALANCE:
                        		boolean flag_ACCOUNT_BALANCE = map.containsKey("ACCOUNT_BALANCE");
                        		if(flag_ACCOUNT_BALANCE){
                        			String customStr = SensitiveInfoUtils.custom(map.get("ACCOUNT_BALANCE").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String account_balance = SensitiveInfoBasic.accountBalance(valueStr);
         			     		 	field.set(javaBean, account_balance); 
                        		}
                        		break;
                        	case TRADE_OBJECT:
                        		boolean flag_TRADE_OBJECT = map.containsKey("TRADE_OBJECT");
                        		if(flag_TRADE_OBJECT){
                        			String customStr = SensitiveInfoUtils.custom(map.get("TRADE_OBJECT").toString(), valueStr);
                   			     	field.set(javaBean, customStr);
                        		}else{
                        			String trade_object = SensitiveInfoBasic.tradeObject(valueStr);
         			     		 	field.set(javaBean, trade_object); 
                        		}
                        		break;
                        	// Annotation types without a case leave the field unchanged.
                        	default:
                                break;
            				}
                        }
                    }                    
                    
            	}
            		
            	
        	}
    	}
    	
    }
    
    public static Method[] findAllMethod(Class<?> clazz){
	    // Returns public methods only, inherited ones included, unlike findAllField, which reads
	    // declared fields of any visibility.
	    return clazz.getMethods();
	}
   
    public static void customeMethod(Field field, Object value,Object javaBean ) throws InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException, IllegalArgumentException, InvocationTargetException{

    	// Handles annotations that are themselves annotated with SensitiveInfo. For each field
    	// annotation whose type carries SensitiveInfo as a meta-annotation, the method string of
    	// that SensitiveInfo is run through custom on the field value and written back. Several
    	// such annotations each write the field from the same original value, so the last one
    	// processed wins.
    	Annotation[] allAnnotations = field.getAnnotations();
        for(Annotation an : allAnnotations){
            Class<? extends Annotation> annotationType = an.annotationType();
            SensitiveInfo anno = annotationType.getAnnotation(SensitiveInfo.class);
            if(anno != null){
            	// A non-String value throws ClassCastException, which getData catches and turns
            	// into a null result. A null value reaches the SensitiveFun method as null, and
            	// that method returns "", so the field becomes "".
            	String valueCustome = (String)value;
            	String methodName = anno.method();
            	String customStr = SensitiveInfoUtils.custom(methodName, valueCustome);
            	field.set(javaBean, customStr);
	       }
		}
    }
}
