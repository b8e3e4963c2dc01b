/*
 * Lets greenDAO store a list of IssueFeatureBean in one text column as a Gson JSON string. A null
 * column reads back as a null list, and both a null and an empty list are written as null, so an
 * empty list reads back as null.
 */
package cn.jaldavo.scan.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * IssueFeatureBean 列表与 JSON 字符串之间的转换
 */

public class IssueFeatureConverter implements PropertyConverter<List<IssueFeatureBean>, String> {
    @Override
    public List<IssueFeatureBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // IssueFeatureBean elements rather than untyped maps.
        Type listType = new TypeToken<List<IssueFeatureBean>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<IssueFeatureBean> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
