/*
 * Fills annotated bean fields by reflection while streaming through an android.util.JsonReader,
 * without building a tree. readJSON instantiates the bean, collects its own fields marked with
 * JsonReaderField, and passes an object to readObject or a top-level array to the field keyed
 * "[]". readObject matches each name against the remaining fields and dispatches on the value
 * token: nested objects go back to readJSON, typed lists to readArrayBySonClass and map fields to
 * readMap. Each filled field is removed from a list shared by all recursive calls for that bean,
 * so a field is set at most once, and values under unmatched names are searched for the same
 * fields.
 */
package com.rentarex.jsonreader;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 1、只支持JsonArray、jsonObject, String no support
 * 2、只支持Key-Value 格式，不支持多选型。
 * 3、map 只支持 key是String ，value是Object。
 * */

public class JsonReaderTool {
    /**
     * Prefix for the exception messages thrown by readJSON and readArrayWithoutReturn.
     */
    private  static final String TAG = "JsonReaderTool: ";

    /**
     * Primitive type names, compared with Class.getSimpleName() in readObject to pick the Field
     * setter; an int field, for example, has the simple name "int" and is set with setInt.
     */
    private static final String BASE_INTEGER = "int";
    private static final String BASE_BOOLEAN = "boolean";
    private static final String BASE_BYTE = "byte";
    private static final String BASE_SHORT = "short";
    private static final String BASE_CHAR = "char";
    private static final String BASE_LONG = "long";
    private static final String BASE_FLOAT = "float";
    private static final String BASE_DOUBLE = "double";
    /**
     * Boxed and collection simple names, used by readArrayBySonClass and readMap, whose element
     * and value types come from generic arguments and so are never primitive; LIST and ARRAY_LIST
     * gate list fields, and MAP gates map fields.
     */
    private static final String BYTE = "Byte";
    private static final String CHAR = "Character";
    private static final String SHORT = "Short";
    private static final String INTEGER = "Integer";
    private static final String BOOLEAN = "Boolean";
    private static final String FLOAT = "Float";
    private static final String LONG = "Long";
    private static final String DOUBLE = "Double";
    private static final String STRING = "String";
    private static final String LIST = "List";
    private static final String MAP = "Map";
    private static final String ARRAY_LIST = "ArrayList";

    /**
     * Builds one beanClass instance from the next JSON value and returns it. It returns null when
     * the class is missing or cannot be instantiated, or when a top-level array has no field keyed
     * "[]". Each path that returns normally leaves the reader just after the value. Only objects
     * and arrays are accepted; any other token is skipped and then an Exception is thrown.
     */
    public static Object readJSON(JsonReader jsonReader, Class<?> beanClass) throws Exception {

        // A null class still skips the value, so a caller reading a list or an object stays in
        // step with the stream.
        if (jsonReader == null || beanClass == null) {
            if (jsonReader != null) {
                jsonReader.skipValue();
            }
            return null;
        }

        Object bean = null;
        try {
            bean = beanClass.newInstance();
        }catch (InstantiationException e){
            //非静态内部类 instance retry
            String fullNameString =  beanClass.getName();
            // A member class has no no-argument constructor because its constructor takes the
            // enclosing instance. For a name like a.B$C, the outer name a.B is loaded, a fresh
            // instance of it is made with its own no-argument constructor, and that instance is
            // passed to C's constructor. A name without "$" leaves bean null.
            if(fullNameString.contains("$")){
                int ind = fullNameString.indexOf("$");
                String parentClassName = fullNameString.substring(0,ind);
                Class<?> parentClass = Class.forName(parentClassName);
                bean = beanClass.getConstructor(parentClass).newInstance(parentClass.newInstance());
            }

        }

        // Reached when instantiation failed on a name without "$"; the value is still consumed
        // before null is returned.
        if(bean == null){
            jsonReader.skipValue();
            return null;
        }

        // getDeclaredFields returns only the fields beanClass declares itself, so annotated fields
        // of a superclass are not filled; fields without JsonReaderField are left out of the list.
        Field[] fields = beanClass.getDeclaredFields();
        // This list is mutated: readObject removes each field once it has been matched, and nested
        // calls for the same bean share it.
        List<Field> fieldList = new ArrayList<>();

        for (Field field : fields) {
            boolean item  = field.isAnnotationPresent(JsonReaderField.class);
            if (item) {
                fieldList.add(field);
            }
        }

        JsonToken nextToken = jsonReader.peek();
        switch (nextToken) {
            case BEGIN_OBJECT:
                readObject(jsonReader, bean, fieldList);
                break;
            case BEGIN_ARRAY:
                // A top-level array is stored in the first declared field whose key is "[]". That
                // field must be declared with a type argument, such as List<Item>, whose class
                // Item becomes the element class.
                Field setArrayField = null;
                for (Field field : fieldList) {
                    JsonReaderField annotation = field.getAnnotation(JsonReaderField.class);
                    if (annotation == null) {
                        continue;
                    }
                    String key = annotation.key();
                    if ("[]".equals(key)){
                        setArrayField = field;
                        break;
                    }
                }
                if (setArrayField != null) {
                    Type sonTypeList = setArrayField.getGenericType();
                    ParameterizedType pt = (ParameterizedType) sonTypeList;

                    Type sonType = pt.getActualTypeArguments()[0]; //泛型内型判断
                    Class<?> sonSonClass;
                    // For an argument like List<Map<String,Object>> the element type is itself
                    // parameterized, so its raw class Map is used.
                    if (sonType instanceof Class) {
                        sonSonClass = (Class) sonType;
                    } else {
                        sonSonClass = (Class<?>) ((ParameterizedType) sonType).getRawType();
                    }
                    setArrayField.set(bean, readArrayBySonClass(jsonReader, sonSonClass));
                }else{
                    // Without a "[]" field the array cannot be stored, so it is skipped and null
                    // is returned instead of the empty bean.
                    jsonReader.skipValue();
                    bean = null;
                }
                break;
            // Strings, numbers, booleans and nulls at this level have no bean to fill, so they are
            // consumed and then rejected.
            default:
                jsonReader.skipValue();
                throw new Exception(TAG + nextToken + ", This tool only support jsonArray or jsonObject");
        }
        return bean;
    }



    /**
     * Reads one JSON object into bean, consuming it through its closing brace. Names are matched
     * against fieldList in list order. Values under unmatched names are searched recursively for
     * the same fields, so {"data":{"id":5}} sets an id field to 5 even when the bean has no data
     * field.
     */
    private static void      readObject(JsonReader jsonReader, Object bean, List<Field> fieldList) throws Exception {

        // With no fields left to fill, the whole object is skipped without being entered;
        // recursive calls reach this once the shared list is empty.
        if (jsonReader == null || bean == null || fieldList == null || fieldList.size() == 0) {
            jsonReader.skipValue();
            return;
        }

        jsonReader.beginObject();

        boolean isMap =false; // json 封装成Map

        // Each pass handles one name and its value, or, once a map field takes over, the rest of
        // the object.
        while (jsonReader.hasNext()) {
            // Once every field has been filled, the remaining entries of this object are skipped.
            if (fieldList.size() <= 0) {
                jsonReader.skipValue();
                continue;
            }

            // tmpKey stays empty until the first non-map field is examined, so nextName is called
            // at most once per pass.
            String tmpKey = ""; // current key
            Field currField = null;//current field

            for (Field field : fieldList) {
                JsonReaderField annotation = field.getAnnotation(JsonReaderField.class);
                if (annotation == null) {
                    continue;
                }
                // isMap reflects only the last field examined; a map field ahead of the matching
                // field in list order takes over the rest of the object, unless the name is
                // already read, in which case the map field is passed over.
                isMap = annotation.map() && TextUtils.isEmpty(tmpKey);
                if (isMap){
                    currField = field;
                    break;
                }
                if (annotation.map()) {
                    continue;
                }

                String key = annotation.key();

                // An empty key falls back to the Java field name, so a field named price matches
                // the JSON name "price".
                if (TextUtils.isEmpty(key)) {
                    key = field.getName();
                }

                if (TextUtils.isEmpty(tmpKey)) {
                    tmpKey = jsonReader.nextName();
                }
                if (tmpKey.equals(key)) {
                    currField = field;
                    break;
                }

            }

            // readMap reads every remaining entry of this object into the map; the loop then ends
            // and endObject closes the object.
            if(isMap){
                currField.set(bean,readMap(jsonReader, currField));
                break;
            }

            // The value token after the name decides how it is read; peek does not consume it.
            JsonToken nextToken = jsonReader.peek();

            //json no contain this [key]
            if (currField == null) {
                // Container values under unmatched names are not thrown away: objects and arrays
                // are walked with the same bean and list, and only scalars are skipped.
                switch (nextToken) {
                    case BEGIN_OBJECT:
                        readObject(jsonReader, bean, fieldList);
                        break;
                    case BEGIN_ARRAY:
                        readArrayWithoutReturn(jsonReader, bean, fieldList);
                        break;
                    case STRING:
                    case NUMBER:
                    case BOOLEAN:
                    case NULL:
                    case NAME:
                        jsonReader.skipValue();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
                continue;
            } else { //json contain this [key]

                Class<?> fieldClassType = currField.getType();
                String  fieldClassName = currField.getType().getSimpleName();
                // Each branch reads the value only when the field type fits the token, and skips
                // it otherwise. On a skip the field keeps its default, but it is still removed
                // below.
                switch (nextToken) {
                    case BEGIN_OBJECT:
                        // A nested object builds a new instance of the field's declared type, with
                        // that type's own field list.
                        currField.set(bean, readJSON(jsonReader, fieldClassType));
                        break;
                    case BEGIN_ARRAY:
                        // Only fields declared as List or ArrayList with a type argument receive
                        // arrays; an array for any other field type is skipped.
                        if(LIST.equals(fieldClassName) || ARRAY_LIST.equals(fieldClassName)){
                            Type sonTypeList = currField.getGenericType();

                            ParameterizedType pt = (ParameterizedType) sonTypeList;

                            Type sonType = pt.getActualTypeArguments()[0]; //泛型内型判断
                            Class<?> sonSonClass;
                            if(sonType instanceof Class){
                                sonSonClass = (Class) sonType;
                            }else{
                                sonSonClass = (Class<?>)((ParameterizedType)sonType).getRawType();
                            }

                            currField.set(bean, readArrayBySonClass(jsonReader, sonSonClass));
                        }else{
                            jsonReader.skipValue();
                        }
                        break;
                    case STRING:
                        // Only String fields take string values; a quoted number such as "12" for
                        // an int field is skipped.
                        if( STRING.equals(fieldClassName)){
                            currField.set(bean, jsonReader.nextString());
                        }else{
                            jsonReader.skipValue();
                        }
                        break;
                    case NUMBER:
                        // value is consumed here, nothing left to skip afterwards
                        String value = jsonReader.nextString();
                        // The number text is parsed according to the field's primitive type, and
                        // boxed fields such as Integer match no branch and stay unset. An overflow
                        // or a fraction for an integer type, such as 40000 for a short or 3.5 for
                        // an int, makes valueOf throw, and the field keeps its default.
                        try{
                            if (BASE_SHORT.equals(fieldClassName)) {
                                short  baseShort = Short.valueOf(value);
                                currField.setShort(bean,baseShort);
                            } else if (BASE_INTEGER.equals(fieldClassName)) {
                                int baseInt = Integer.valueOf(value);
                                currField.setInt(bean,baseInt);
                            } else if (BASE_LONG.equals(fieldClassName)) {
                                long baseLong= Long.valueOf(value);
                                currField.setLong(bean,baseLong);
                            } else if (BASE_FLOAT.equals(fieldClassName)) {
                                float baseFloat = Float.valueOf(value);
                                currField.setFloat(bean,baseFloat);
                            } else if (BASE_DOUBLE.equals(fieldClassName)) {
                                double baseDouble= Double.valueOf(value);
                                currField.setDouble(bean,baseDouble);

                            }else if (STRING.equals(fieldClassName)) {
                                // A String field receives the number as the text returned by
                                // nextString.
                                currField.set(bean,value);
                            }

                        } catch (Exception e) {
                            // unusable number, ignored
                        }
                        break;
                    case BOOLEAN:
                        // Only a primitive boolean field is set; a Boolean field skips the value.
                        if(BASE_BOOLEAN.equals(fieldClassName)){
                            currField.setBoolean(bean,jsonReader.nextBoolean());
                        }else{
                            jsonReader.skipValue();
                        }
                        break;
                    case NAME:
                        currField.set(bean,readJSON(jsonReader, fieldClassType));
                        break;
                    // A JSON null leaves the field at its default, and the field is still removed
                    // below.
                    case NULL:
                        jsonReader.skipValue();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
                // Once a field is removed, a repeated or deeper key with the same name finds no
                // field and is handled as unmatched; in {"id":1,"x":{"id":2}} the id field ends as
                // 1.
                fieldList.remove(currField);
            }
        }
        // Closes the object in both the normal and the map case, leaving the reader after the
        // closing brace.
        jsonReader.endObject();
    }


    /**
     *
     * @param jsonReader
     * @param sonBeanClass
     * @return List 不支持嵌套到基本数据类型的List
     * @throws Exception
     */
    public static List<Object> readArrayBySonClass(JsonReader jsonReader, Class<?> sonBeanClass) throws Exception {
        // Nothing is read when either argument is null; otherwise the whole array is consumed and
        // a list, possibly empty, is returned.
        if (jsonReader == null || sonBeanClass == null) {
            return null;
        }

        List<Object> list = new ArrayList<Object>(0);
        jsonReader.beginArray();

        while (jsonReader.hasNext()) {
            // Element classes are chosen by simple name: the eight boxed types and String are read
            // straight from the token, so List<Long> elements, for example, use nextLong.
            String fieldClassName = sonBeanClass.getSimpleName();
            if (BYTE.equals(fieldClassName)) {
                Byte bean = new Byte(jsonReader.nextString());
                list.add(bean);
                continue;
            } else if (BOOLEAN.equals(fieldClassName)) {
                Boolean bean = new Boolean(jsonReader.nextBoolean());
                list.add(bean);
                continue;
            } else if (CHAR.equals(fieldClassName)) {
                // A Character element is the first character of the string value.
                Character bean = new Character(jsonReader.nextString().charAt(0));
                list.add(bean);
                continue;
            } else if (SHORT.equals(fieldClassName)) {
                // Short and Float elements are read through the wider int and double readers and
                // then narrowed by the cast.
                Short bean = new Short((short)jsonReader.nextInt());
                list.add(bean);
                continue;
            } else if (INTEGER.equals(fieldClassName)) {
                Integer bean = new Integer(jsonReader.nextInt());
                list.add(bean);
                continue;
            } else if (LONG.equals(fieldClassName)) {
                Long bean = new Long(jsonReader.nextLong());
                list.add(bean);
                continue;
            } else if (FLOAT.equals(fieldClassName)) {
                Float bean = new Float(jsonReader.nextDouble());
                list.add(bean);
                continue;
            }  else if (DOUBLE.equals(fieldClassName)) {
                Double bean = new Double(jsonReader.nextDouble());
                list.add(bean);
                continue;
            }  else if (STRING.equals(fieldClassName)) {
                String bean = new String(jsonReader.nextString());
                list.add(bean);
                continue;
            }

            // Any other class is read as a bean, and nulls from readJSON are left out, so an array
            // of three elements with one that cannot be built gives a list of two. Scalar elements
            // make readJSON throw.
            Object bean = readJSON(jsonReader, sonBeanClass);
            if (bean != null) {
                list.add(bean);
            }

        }

        jsonReader.endArray();
        return list;
    }



    /**
     * only array , no set field
     * @param jsonReader
     * @param bean  fieldObject current
     * @param fieldList
     * @throws Exception
     */
    public static <T>void readArrayWithoutReturn(JsonReader jsonReader, T bean,List<Field> fieldList) throws Exception {
       // Walks an array under an unmatched name without storing it, so annotated keys inside its
       // objects still fill bean. Because the list is shared, only the first occurrence counts:
       // [{"id":1},{"id":2}] sets id to 1.
       if (jsonReader == null) {
            return;
        }


        jsonReader.beginArray();

        while (jsonReader.hasNext()) {

            JsonToken nextToken = jsonReader.peek();
            switch (nextToken) {
                // Nested arrays and objects recurse with the same bean and list; scalar elements
                // are skipped.
                case BEGIN_ARRAY:
                    readArrayWithoutReturn(jsonReader, bean, fieldList);
                    break;
                case BEGIN_OBJECT:
                    readObject(jsonReader, bean, fieldList);
                    break;
                case STRING:
                case NUMBER:
                case BOOLEAN:
                case NULL:
                case NAME:
                    jsonReader.skipValue();
                    break;
                default:
                    jsonReader.skipValue();
                    throw new Exception(TAG + nextToken + ", Json is not normal");
            }
        }

        jsonReader.endArray();

    }


    /**
     * Reads the remaining entries of an object that is already open into a new map and returns it,
     * leaving the closing brace to readObject. Values are typed by the field's second type
     * argument; for Map<String,Integer>, {"a":1,"b":"x"} gives {a=1}, because the string is
     * skipped.
     */
    public static  Map<String, Object> readMap(JsonReader jsonReader,Field mapField) throws Exception {
         if ( jsonReader == null || mapField == null) {
             while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
             return null;
        }

        String className = mapField.getType().getSimpleName();
        Map<String, Object> map = null;

        // Only a field whose declared type has the simple name Map is filled. For any other type,
        // such as HashMap, the rest of the object is skipped and null is stored in the field.
        if(!MAP.equals(className)){
            while (jsonReader.hasNext()) {
             jsonReader.skipValue();
         }
            return null;
        }

        Type typeMap = mapField.getGenericType();
        ParameterizedType pt = (ParameterizedType)typeMap;
        // Index 1 is the value type; keys are always read with nextName, so the key argument is
        // never checked.
        Type valueType = pt.getActualTypeArguments()[1]; //泛型内型判断
        Class<?> sonSonClass;
        if(valueType instanceof Class){
            sonSonClass = (Class) valueType;
        }else{
            sonSonClass = (Class<?>)((ParameterizedType)valueType).getRawType();
        }

        if(sonSonClass == null){
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return null;
        }

        String fieldClassName = sonSonClass.getSimpleName();
        map = new HashMap<String, Object>(0);

        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();

            JsonToken nextToken = jsonReader.peek();
            switch (nextToken) {
                case BEGIN_OBJECT:
                     map.put(key,readJSON(jsonReader,sonSonClass));

                    break;
                case BEGIN_ARRAY:
                    // An array value is kept only for a List or ArrayList value type, whose own
                    // argument gives the element class; Map<String,List<Item>>, for example, reads
                    // each array as Items.
                    if(LIST.equals(fieldClassName) || ARRAY_LIST.equals(fieldClassName)){

                        Type  sonTypeList = ((ParameterizedType) valueType).getActualTypeArguments()[0]; //泛型内型判断;
                        Class<?> sonSonSonClass;
                        if(sonTypeList instanceof Class){
                            sonSonSonClass = (Class) sonTypeList;
                        }else{
                            sonSonSonClass = (Class<?>)((ParameterizedType)sonTypeList).getRawType();
                        }
                        map.put(key,readArrayBySonClass(jsonReader, sonSonSonClass));
                    }else{
                        jsonReader.skipValue();
                    }
                    break;
                case STRING:
                    if( STRING.equals(fieldClassName)){
                        String value = jsonReader.nextString();
                        map.put(key,value);
                    }else{
                        jsonReader.skipValue();
                    }
                    break;
                case NUMBER:
                    // value is consumed here, nothing left to skip afterwards
                    String value = jsonReader.nextString();
                    // Unlike readObject, these branches test boxed names because map values are
                    // objects; a value type that matches none of them, such as Object, drops the
                    // number.
                    try{
                        if (SHORT.equals(fieldClassName)) {
                            short  baseShort = Short.valueOf(value);
                            map.put(key,baseShort);
                        } else if (INTEGER.equals(fieldClassName)) {
                            int baseInt = Integer.valueOf(value);
                            map.put(key,baseInt);
                        } else if (LONG.equals(fieldClassName)) {
                            long baseLong= Long.valueOf(value);
                            map.put(key,baseLong);
                        } else if (FLOAT.equals(fieldClassName)) {
                            float baseFloat = Float.valueOf(value);
                            map.put(key,baseFloat);
                        } else if (DOUBLE.equals(fieldClassName)) {
                            double baseDouble= Double.valueOf(value);
                            map.put(key,baseDouble);

                        }else if (STRING.equals(fieldClassName)) {
                            map.put(key,value);
                        }

                    } catch (Exception e) {
                        // unusable number, ignored
                    }
                    break;
                case BOOLEAN:
                    if(BOOLEAN.equals(fieldClassName)){
                        map.put(key,jsonReader.nextBoolean());
                    }else{
                        jsonReader.skipValue();
                    }
                    break;
                case NAME:
                    map.put(key,readJSON(jsonReader, sonSonClass));
                    break;
                // A null value adds no entry, so the key is absent rather than mapped to null.
                case NULL:
                    jsonReader.skipValue();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

       return map;
    }

}
