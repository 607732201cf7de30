/*
 * Lets Gson read JSON null into String as an empty string: for exactly String it supplies a
 * StringNullAdapter, and for any other type it returns null so Gson tries its other factories.
 */
package com.iflytek.docs.common.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 忽略json数据中的null匹配成为String的空字符串("")。。。
 */
public class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory
{
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class)
        {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
