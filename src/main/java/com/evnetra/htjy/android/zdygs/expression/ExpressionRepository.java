/*
 * Supplies the expression list from a local database, seeding that database once from a bundled
 * JSON resource. getExpressions checks a SharedPreferences flag. When the flag is unset,
 * parseRawExpressions reads the raw resource and turns each JSON object into an Expression with
 * its range and one ExpressionItem per semicolon-separated line. The parsed list is inserted and
 * the flag is set. The remaining methods pass single inserts, lookups and deletes straight to the
 * DAO.
 */
package com.evnetra.htjy.android.zdygs.expression;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.zdygs.cache.ExpressionDao;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionRange;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressionRepository {


    private Context context ;
    private ExpressionDao dao = null;

    public ExpressionRepository(Context context){
        dao = new ExpressionDao(context);
        this.context = context;
    }



    /**
     * Reads the whole resource in a single read sized by available() and decodes it with the
     * platform default charset. Any exception is printed and an empty string is returned, which
     * the JSON parser then rejects, so parsing yields no expressions.
     */
    private String readRawResource(Context context, int resourceId){
        String data = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resourceId);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            data = new String(buffer);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (inputStream != null){
                try {
                    inputStream.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * synchronized stops two calls on this instance from both seeding. The flag is written only
     * after insertAll returns, so if inserting throws, the next call tries again; commit writes
     * the flag synchronously before loading.
     */
    public synchronized List<Expression> getExpressions(){
        SharedPreferences sp = context.getSharedPreferences("zdygs_shared_pre",Context.MODE_PRIVATE);
        boolean hasDataWrite = sp.getBoolean("haswriteraw_to_db",false);

        if (hasDataWrite == false){
            List<Expression> exps = parseRawExpressions();
            dao.insertAll(exps);
            sp.edit().putBoolean("haswriteraw_to_db",true).commit();
        }

        return dao.loadAll();
    }


    public int insertExpression(Expression e){


        // The DAO's long result is narrowed to int.
        return  (int) dao.insert(e);
    }

    public Expression findExpression(long expid){

        return dao.loadById(expid);
    }

    public int delete(Expression e){
        return dao.delete(e);
    }

    /**
     * A JSONException at any entry, such as a missing diagramType or rangeType object, ends the
     * loop. Entries already added are kept and returned.
     */
    private List<Expression> parseRawExpressions(){
        List<Expression> expList = new ArrayList<Expression>();
        String json = readRawResource(context, R.raw.expression_list);

        try {
            JSONArray expArrays = new JSONArray(json);
            for (int i = 0; i< expArrays.length(); i++){
                JSONObject expItem  = expArrays.getJSONObject(i);
                Expression exp = new Expression();
                // Absent keys fall back to the optInt and optString defaults: 0 for id and type,
                // and an empty string for text fields. An entry without a type is therefore taken
                // as built-in by IndicatorCalculator.
                exp.setId((long)expItem.optInt("id"));
                exp.setDescription(expItem.optString("description"));
                exp.setText(expItem.optString("expressionText").trim());
                exp.setName(expItem.optString("name"));
                exp.setSummary(expItem.optString("summary"));
                exp.setType(expItem.optInt("type"));

                JSONObject diagramType = expItem.getJSONObject("diagramType");
                JSONObject rangeType = expItem.getJSONObject("rangeType");
                if(expItem.has("lineColor")){
                    exp.setLineColor(expItem.getString("lineColor"));
                }
                if(expItem.has("params")){
                    exp.setParamText(expItem.getString("params"));
                }

                // Range fields are set only when their keys exist; otherwise the ExpressionRange
                // defaults remain.
                ExpressionRange er = new ExpressionRange();
                if (rangeType.has("type")){
                    er.setRangeType(rangeType.getInt("type"));
                }
                if (rangeType.has("max")){
                    er.setMax(rangeType.getInt("max"));
                }
                if (rangeType.has("min")){
                    er.setMin(rangeType.getInt("min"));
                }
                if (rangeType.has("mid")){
                    er.setMid(rangeType.getInt("mid"));
                }


                exp.setRange(er);



                List<ExpressionItem> eis = new ArrayList<ExpressionItem>();
                String exptext = exp.getText();
                if( exptext!= null){
                    // Each semicolon-separated line becomes one item. String.split drops trailing
                    // empty strings, so a text ending in a semicolon adds no empty item.
                    String[] lines = exptext.split(";");

                    for(String line : lines){
                        ExpressionItem et = new ExpressionItem();

                        // The label is the trimmed text before the first colon: MA5:MA(CLOSE,5)
                        // gives MA5, and an assignment N:=5 gives N.
                        int separatorPos = line.indexOf(':');


                        if (separatorPos != -1){
                            String name =  line.substring(0,separatorPos).trim();
                            et.setLabel(name);
                        }else{
                            et.setLabel("未命名");
                        }

                        // The label is the lookup key into diagramType; labels without an entry
                        // keep the item's default kind.
                        String lineName = et.getLabel().trim();

                        // "zhexian" is drawn as type 1, "zhuzi" as type 2, anything else falls back to 1
                        if(diagramType.has(lineName)){
                            String strType = diagramType.getString(lineName);
                            if(strType.equalsIgnoreCase("zhexian")){
                                et.setKind(1);
                            }else if (strType.equalsIgnoreCase("zhuzi")){
                                et.setKind(2);
                            } else{
                                et.setKind(1);
                            }

                        }

                        // The full line, label included, is kept as the source that is later
                        // passed to the engine.
                        et.setSource(line);
                        eis.add(et);
                    }
                }


                exp.setParams(eis);
                expList.add(exp);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.debug("read_exp_from_raw  读到数据个数："+expList.size());
        return expList;
    }
}
