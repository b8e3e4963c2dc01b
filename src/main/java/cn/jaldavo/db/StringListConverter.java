/*
 * Stores a List<String> column as JSON text and reads it back with Gson, and null maps to SQL NULL
 * both ways.
 */
package cn.jaldavo.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * String 列表与 JSON 字符串之间的转换
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type String for Gson.
        return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // An empty list becomes "[]", not NULL.
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
