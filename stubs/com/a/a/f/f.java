/*
 * Stand-in for the obfuscated formula library com.a.a: a node of a parsed formula expression, with
 * the parser and the evaluator. A node is a number, a variable, a function call, a unary minus or a
 * binary operator. Values are Integer or Double scalars, double[] series and boolean[] conditions
 * (Boolean for two scalars); scalars are spread over the length of the series they meet.
 * Operators, loosest first: OR ||, AND &&, comparisons (> < >= <= = == <> !=), + -, * /, unary -.
 */
package com.a.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f {
    private static final int NUMBER = 0, VARIABLE = 1, CALL = 2, NEGATE = 3, OPERATOR = 4;

    private final int kind;
    private final String name;
    private final Object value;
    private final List<f> arguments;

    private f(int kind, String name, Object value, List<f> arguments) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.arguments = arguments;
    }

    /** The function's name for a call, the variable's name, or the operator. */
    public String getName() {
        return name;
    }

    public List<f> getArguments() {
        return arguments;
    }

    public Object evaluate(com.a.a.b.c context) {
        switch (kind) {
            case NUMBER:
                return value;
            case VARIABLE:
                return context.getVariable(name);
            case CALL:
                return context.getFunction(name).c(this, context);
            case NEGATE:
                return operate("-", 0, arguments.get(0).evaluate(context));
            default:
                return operate(name, arguments.get(0).evaluate(context), arguments.get(1).evaluate(context));
        }
    }

    private static Object operate(String operator, Object left, Object right) {
        boolean scalar = !left.getClass().isArray() && !right.getClass().isArray();
        boolean integers = left instanceof Integer && right instanceof Integer;
        if (scalar) {
            double a = toDouble(left, 0), b = toDouble(right, 0);
            if ("+-*".contains(operator) && integers) {
                return (int) apply(operator, a, b);
            }
            return isCondition(operator) ? Boolean.valueOf(apply(operator, a, b) != 0) : (Object) apply(operator, a, b);
        }
        int length = Math.min(length(left), length(right));
        double[] numbers = new double[length];
        boolean[] conditions = new boolean[length];
        for (int i = 0; i < length; i++) {
            numbers[i] = apply(operator, toDouble(left, i), toDouble(right, i));
            conditions[i] = numbers[i] != 0;
        }
        return isCondition(operator) ? (Object) conditions : numbers;
    }

    private static boolean isCondition(String operator) {
        return !"+-*/".contains(operator);
    }

    private static double apply(String operator, double a, double b) {
        switch (operator) {
            case "+": return a + b;
            case "-": return a - b;
            case "*": return a * b;
            case "/": return a / b;
            case ">": return a > b ? 1 : 0;
            case "<": return a < b ? 1 : 0;
            case ">=": return a >= b ? 1 : 0;
            case "<=": return a <= b ? 1 : 0;
            case "=": return a == b ? 1 : 0;
            case "<>": return a != b ? 1 : 0;
            case "AND": return a != 0 && b != 0 ? 1 : 0;
            default: return a != 0 || b != 0 ? 1 : 0;
        }
    }

    private static int length(Object value) {
        if (value instanceof double[]) {
            return ((double[]) value).length;
        }
        return value instanceof boolean[] ? ((boolean[]) value).length : Integer.MAX_VALUE;
    }

    private static double toDouble(Object value, int index) {
        if (value instanceof double[]) {
            return ((double[]) value)[index];
        }
        if (value instanceof boolean[]) {
            return ((boolean[]) value)[index] ? 1 : 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return ((Number) value).doubleValue();
    }

    /** Parses one expression; throws IllegalArgumentException on a syntax error. */
    public static f parse(String text) {
        Parser parser = new Parser(text);
        f node = parser.parseOr();
        parser.skipSpaces();
        if (parser.position < text.length()) {
            throw new IllegalArgumentException("unexpected '" + text.charAt(parser.position) + "' in " + text);
        }
        return node;
    }

    private static final class Parser {
        private static final String[][] LEVELS = {
                {"||", "OR"}, {"&&", "AND"}, {">=", "<=", "<>", "!=", "==", ">", "<", "="}, {"+", "-"}, {"*", "/"}};
        private final String text;
        private int position;

        Parser(String text) {
            this.text = text;
        }

        f parseOr() {
            return parseLevel(0);
        }

        private f parseLevel(int level) {
            if (level == LEVELS.length) {
                return parseUnary();
            }
            f left = parseLevel(level + 1);
            String operator;
            while ((operator = nextOperator(LEVELS[level])) != null) {
                List<f> operands = new ArrayList<f>();
                operands.add(left);
                operands.add(parseLevel(level + 1));
                left = new f(OPERATOR, operator, null, operands);
            }
            return left;
        }

        private String nextOperator(String[] operators) {
            skipSpaces();
            for (String operator : operators) {
                if (text.regionMatches(true, position, operator, 0, operator.length())) {
                    boolean word = Character.isLetter(operator.charAt(0));
                    int end = position + operator.length();
                    if (word && end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
                        continue;
                    }
                    position = end;
                    if (operator.equals("||")) return "OR";
                    if (operator.equals("&&")) return "AND";
                    if (operator.equals("==")) return "=";
                    if (operator.equals("!=")) return "<>";
                    return operator.toUpperCase();
                }
            }
            return null;
        }

        private f parseUnary() {
            skipSpaces();
            if (accept('-')) {
                return new f(NEGATE, "-", null, Collections.singletonList(parseUnary()));
            }
            if (accept('+')) {
                return parseUnary();
            }
            return parsePrimary();
        }

        private f parsePrimary() {
            skipSpaces();
            if (accept('(')) {
                f inner = parseOr();
                expect(')');
                return inner;
            }
            int start = position;
            if (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '.')) {
                while (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '.')) {
                    position++;
                }
                String number = text.substring(start, position);
                Object value = number.contains(".") ? (Object) Double.valueOf(number) : Integer.valueOf(number);
                return new f(NUMBER, number, value, Collections.<f>emptyList());
            }
            while (position < text.length() && (Character.isLetterOrDigit(text.charAt(position)) || text.charAt(position) == '_')) {
                position++;
            }
            if (start == position) {
                throw new IllegalArgumentException("expression expected at " + position + " in " + text);
            }
            String identifier = text.substring(start, position);
            skipSpaces();
            if (!accept('(')) {
                return new f(VARIABLE, identifier, null, Collections.<f>emptyList());
            }
            List<f> arguments = new ArrayList<f>();
            skipSpaces();
            if (!accept(')')) {
                do {
                    arguments.add(parseOr());
                    skipSpaces();
                } while (accept(','));
                expect(')');
            }
            return new f(CALL, identifier, null, arguments);
        }

        private boolean accept(char c) {
            if (position < text.length() && text.charAt(position) == c) {
                position++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            skipSpaces();
            if (!accept(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + position + " in " + text);
            }
        }

        void skipSpaces() {
            while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
                position++;
            }
        }
    }
}
