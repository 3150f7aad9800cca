/*
 * Loads location and phone-brand lists from bundled JSON assets and reshapes them into parallel
 * nested lists whose indexes line up, so entry i in one list belongs to entry i in the others.
 * parseJson reads a whole asset into one string and hands it to Gson. loadCityData picks an asset
 * by device locale, keeps only the country entries whose name equals the local name for China, and
 * appends a fixed trailing entry. loadPhoneBrands builds one model-name list per brand. Both
 * loaders show a parse-error toast and return null when the parsed list is empty.
 */
package app.recover.data;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvodex.login.R;
import com.lorvodex.recover.entity.RecoverLocation;
import com.lorvodex.recover.entity.RecoverPhoneBrand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.core.utils.resource.ResourceUtils;
import app.widgets.toast.ToastUtils;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverDataLoader {
    /**
     * Single shared instance, set in the static block below.
     */
    public static final RecoverDataLoader INSTANCE;

    static {
        RecoverDataLoader recoverDataLoader = new RecoverDataLoader();
        INSTANCE = recoverDataLoader;
    }

    // Reads the whole stream (line breaks dropped) and parses it as JSON.
    public final <T> T parseJson(InputStream inputStream, Class<T> cls) {
        // try-with-resources closes the reader, and through it the given stream, whether parsing
        // succeeds or throws.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String content = "";
            String line = content;
            // Each pass appends one line to content; a null from readLine ends the loop, and the
            // text gathered so far is parsed.
            while (true) {
                boolean hasLine = true;
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    line = readLine;
                } else {
                    hasLine = false;
                }
                if (!hasLine) {
                    return new Gson().fromJson(content, cls);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(content);
                sb.append(line);
                content = sb.toString();
            }
        } catch (Throwable thrown) {
            // Any exception, IOException from reading included, is rethrown as the same object
            // without wrapping, so callers see the original type although the method declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the countries, the province names per country and the city names per province per
     * country as three lists of equal length. Example: with one matching China entry of 34
     * provinces, each list has size 2: index 0 holds China's data and index 1 holds the trailing
     * entry.
     */
    public final Triple<List<RecoverLocation.Country>, List<List<String>>, List<List<List<String>>>> loadCityData(Context context) throws IOException {
        String chinaName;
        InputStream inputStream;
        List<List<String>> provinceNames = new ArrayList<>();
        List<List<List<String>>> cityNames = new ArrayList<>();
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.getDefault();
        String country = locale2.getCountry();
        // Language zh with region CN selects simplified names, any other zh region selects
        // traditional names, and every other language uses English. The filter below keeps only
        // entries whose countryName equals chinaName exactly, so the asset and the name are chosen
        // together.
        if (Intrinsics.areEqual(language, "zh")) {
            if (Intrinsics.areEqual(country, "CN")) {
                inputStream = context.getAssets().open("city_info_zh_cn.txt");
                chinaName = "中国";
            } else {
                inputStream = context.getAssets().open("city_info_zh_tw.txt");
                chinaName = "中國";
            }
        } else {
            inputStream = context.getAssets().open("city_info_en.txt");
            chinaName = "China";
        }
        Collection collection = null;
        RecoverLocation recoverLocation = parseJson(inputStream, RecoverLocation.RecoverLocationResponse.class).getData();
        if (recoverLocation != null) {
            collection = recoverLocation.getCountry();
        }
        boolean hasCountries = true;
        // A missing or empty country list skips the building below and falls through to the toast.
        if (collection == null || collection.isEmpty()) {
            hasCountries = false;
        }
        if (hasCountries) {
            if (recoverLocation != null) {
                Iterable<RecoverLocation.Country> countryList = recoverLocation.getCountry();
                if (countryList != null) {
                    Collection<RecoverLocation.Country> matched = new ArrayList<>();
                    // If no entry matches, countries is empty, the loops do nothing, and the
                    // result holds only the trailing entry.
                    for (RecoverLocation.Country item : countryList) {
                        if (Intrinsics.areEqual(item.getCountryName(), chinaName)) {
                            matched.add(item);
                        }
                    }
                    List<RecoverLocation.Country> countries = CollectionsKt.toMutableList(matched);
                    if (countries != null) {
                        int size = countries.size();
                        for (int i = 0; i < size; i++) {
                            ArrayList<String> provinces = new ArrayList<>();
                            ArrayList<List<String>> provinceCities = new ArrayList<>();
                            // Each area entry is cast to Province and adds one name to provinces
                            // and one city list to provinceCities, both at the same index j.
                            int areaSize = countries.get(i).getArea().size();
                            for (int j = 0; j < areaSize; j++) {
                                provinces.add(((RecoverLocation.Province) countries.get(i).getArea().get(j)).getName());
                                List<String> cities = new ArrayList<>();
                                Iterable<RecoverLocation.City> subArea = ((RecoverLocation.Province) countries.get(i).getArea().get(j)).getSubArea();
                                // collectionSizeOrDefault presizes the list to the sub-area count
                                // when subArea is a Collection, and to 10 otherwise.
                                Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subArea, 10));
                                for (RecoverLocation.City city : subArea) {
                                    names.add(city.getName());
                                }
                                cities.addAll(CollectionsKt.toList(names));
                                provinceCities.add(cities);
                            }
                            provinceNames.add(provinces);
                            cityNames.add(provinceCities);
                        }
                        // Trailing "other" entry for places outside the list
                        RecoverLocation.Country other = new RecoverLocation.Country();
                        other.setCountryName("其他");
                        countries.add(other);
                        // The extra country carries only a name, and its province and city lists
                        // each hold that single name, so all three lists stay the same length.
                        provinceNames.add(CollectionsKt.listOf("其他"));
                        cityNames.add(CollectionsKt.listOf(CollectionsKt.listOf("其他")));
                        return new Triple<>(countries, provinceNames, cityNames);
                    }
                }
            }
            // Reached only if recoverLocation or its country list turns out null despite the
            // earlier check; this path returns null without a toast.
            return null;
        }
        // In getString$default, mask 2 marks the second parameter as defaulted, so the false
        // passed here is not used.
        ToastUtils.showToast(ResourceUtils.getString$default(R.string.login_recover_parse_error, false, 2, null));
        return null;
    }

    /**
     * Returns the brand list and, at the same indexes, a copied list of each brand's model names.
     * Example: for two brands with 3 and 5 models, the second part holds lists of sizes 3 and 5.
     */
    public final Pair<List<RecoverPhoneBrand.Brand>, List<List<String>>> loadPhoneBrands(Context context) throws IOException {
        List<List<String>> modelNames = new ArrayList<>();
        InputStream inputStream = context.getAssets().open("phone_brand.json");
        List<RecoverPhoneBrand.Brand> data = parseJson(inputStream, RecoverPhoneBrand.PhoneBrandResponse.class).getData();
        // An empty brand list skips the copying and ends in the parse-error toast and a null
        // return below.
        if (!data.isEmpty()) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                ArrayList<String> models = new ArrayList<>();
                int modelCount = data.get(i).getModel().size();
                for (int j = 0; j < modelCount; j++) {
                    models.add(data.get(i).getModel().get(j));
                }
                modelNames.add(models);
            }
            return new Pair<>(data, modelNames);
        }
        ToastUtils.showToast(ResourceUtils.getString$default(R.string.login_recover_parse_error, false, 2, null));
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
