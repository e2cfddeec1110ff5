package com.GalriMex.fraccalc_free.FracNum;

import com.GalriMex.fraccalc_free.Formula.MTex;

import java.util.ArrayList;

/**
 * Функции для работы с дробью
 */
public class FN_Func {

    
    /**
     * Вернуть выражение в формате <M>
     */
    public static MTex GetMTex_N1_op_N2(MTex Num1, MTex Num2, boolean bMul) {
        // получить выражение вида Num1 *|/ Num2
        ArrayList al = new ArrayList();
        al.add(Num1);
        if(bMul){al.add('*');}else{al.add('/');}
        al.add(Num2);
        return new MTex(MTex.FT_LINE, al, null);
    }
    /**
     * получить МТекс представление выражения FN1 *|/ FN2
     * @param bAddBrackets взять FN2 в скобки, если она отрицательная
     */
    public static MTex GetMTex_N1_op_N2(FracNum FN1, FracNum FN2, boolean bMul,
                                        boolean bAddBrackets) {

        // получить выражение вида ArrayList(FN1 *|/ FN2)
        ArrayList al = new ArrayList();
        MTex.FracNumToMTex_AddArr(al, FN1, true);
        if(bMul){al.add('*');}else{al.add('/');}
        if(bAddBrackets && FN2.FullPart < 0){
            MTex MTxFN2 = MTex.fromFracNum(FN2, true);
            // A single object is wrapped in a new bracket node. A mixed number or combined
            // expression is instead retyped as brackets, so it is not nested twice.
            if(MTxFN2.type != MTex.FT_OBJ && MTxFN2.type != MTex.FT_LINE){ // если целое число или не смешанная дробь и не комбинированное выражение, типа 4-2/3 * -3/5
                MTxFN2 = new MTex(MTex.FT_BRACKETS, MTxFN2, null);
                al.add(MTxFN2);
            }else{ // если смешанная дробь или комбинированное выражение
                MTxFN2.type = MTex.FT_BRACKETS;
                al.add(MTxFN2);
            }

        }else{
            MTex.FracNumToMTex_AddArr(al, FN2, true);
        }

        return new MTex(MTex.FT_LINE, al, null);
    }

    /**
     * вернуть AL([FracNum FN1] + [FracNum FN2])
     */
    public static MTex GetMTexSum(FracNum FN1, FracNum FN2){
        // получить выражение вида Num1+Num2
        ArrayList al = new ArrayList();
        MTex.FracNumToMTex_AddArr(al, FN1, false);
        // Only positive addends get a '+'; negative ones bring their own minus.
        if(FN2.GetSign() == 1){al.add('+');} // если это положительное число то добавить знак + (целая часть)
        MTex.FracNumToMTex_AddArr(al, FN2, false);

        return new MTex(MTex.FT_LINE, al, null);
    }


    /**
     * вернуть дробь в виде неправильной дроби
     */
    public static MTex GetImproperFraction(FracNum FN){
        MTex MTxRet;
        if(FN.Numerator == 0){
            // A whole number n is shown as n/1.
            MTxRet = new MTex(MTex.FT_FRAC, String.valueOf(FN.FullPart), "1");
        }else if(FN.FullPart != 0){
            // "%+d" always writes the numerator's sign, e.g. 2 1/3 becomes "2*3+1" over 3.
            String sNum = String.format("%d*%d", FN.FullPart, FN.DeNominator);
            sNum += String.format("%+d", FN.Numerator);
            MTxRet = new MTex(MTex.FT_FRAC, sNum, String.valueOf(FN.DeNominator));
        }else{
            MTxRet = MTex.fromFracNum(FN, true);
        }
        return MTxRet;
    }
    


    
    /**
     * Добавить в al числитель FN, приведённый к знаменателю NOK, и вернуть новый числитель
     * @param FN дробь
     * @param NOK общий знаменатель
     * @param al список, в который добавляется выражение
     */
    public static int GetNewNumSumFracAddAL(FracNum FN, int NOK, ArrayList al){
        int NewNum = 0;

        if(FN.Numerator == 0){
            MTex.CreateMF_AddToArr(FN.FullPart, al);
            al.add('*');
            al.add(String.valueOf(NOK));
            // A whole number n becomes n*NOK, e.g. 2 with NOK 6 gives 12.
            NewNum = FN.FullPart * NOK;
        }else{
            // NOK is expected to be a multiple of the denominator. For example, 1 2/3 with NOK 6
            // gives AddMul 2, shown as 2*(1*3+2), and NewNum 10.
            int AddMul = NOK / FN.DeNominator;
            if(AddMul == 1){ // без дополнительного множителя
                if(FN.FullPart != 0){
                    MTex.CreateMF_AddToArr(FN.FullPart, al);
                    al.add('*');
                    al.add(String.valueOf(FN.DeNominator));
                    // A negative numerator is written without an added '+'.
                    if(FN.Numerator > 0){al.add('+');} // если положительное число, знак + между целой и числитель
                } 
                MTex.CreateMF_AddToArr(FN.Numerator, al);
            }else{
                // sign*AddMul*(FullPart*Den+Numerator)
                if(FN.GetSign() == -1){al.add('-');}// если отрицательное число, добавить - (целая часть)
                al.add(String.valueOf(AddMul));
                al.add('*');
                if(FN.FullPart != 0){
                    al.add("(");
                    MTex.CreateMF_AddToArr(Math.abs(FN.FullPart), al);
                    al.add('*');
                    al.add(String.valueOf(FN.DeNominator));
                    al.add('+');
                    al.add(String.valueOf(Math.abs(FN.Numerator)));
                    al.add(")");
                }else{
                    al.add(String.valueOf(Math.abs(FN.Numerator)));
                }
            }

            // The improper numerator is scaled to NOK, e.g. (1*3+2)*2 = 10.
            NewNum = (FN.FullPart * FN.DeNominator + FN.Numerator) * AddMul;
        }

        return NewNum;
    }



    /**
     * Установить значения для FN1 и вернуть MTex,
     * вернет в ввиде <M>(FN1 + FN2)/NOK
     * @param FN1 еще и результат
     * @return <M>
     */
    public static MTex SetFN1_GetMTex_CommMult(FracNum FN1, FracNum FN2, int NOK){
        ArrayList al = new ArrayList();

        int NewNum1 = GetNewNumSumFracAddAL(FN1, NOK, al); // заносит FN1 в al и вернет новый числитель

        if(FN2.GetSign() == 1){al.add('+');} // если это положительное число то добавить знак + (целая часть)
        int NewNum2 = GetNewNumSumFracAddAL(FN2, NOK, al); // заносит FN2 в al (со знаком)

        // FN1 is overwritten with the sum as an improper fraction over NOK.
        FN1.Set(0, NewNum1+NewNum2, NOK); // установить в FN1 значения для результата

        return new MTex(MTex.FT_FRAC, al, String.valueOf(NOK));
    }

    /**
     * вынести целую часть (если необходимо)
     * @param arrMTex - если дробь неправильная то добавить в массив MTex для дроби после FN.FullPartOut
     */
    public static void FullPartOut(FracNum FN, ArrayList<MTex> arrMTex){
        // Only an improper fraction changes anything; a proper one adds nothing to arrMTex.
        if(Math.abs(FN.Numerator) >= FN.DeNominator){ // вынести целую часть
            FN.FullPartOut();
            arrMTex.add(MTex.fromFracNum(FN, false));
        }
    }

    /**
     * Сокращение дроби: вывод всех преобразований для вывода на дисплей<br/>
     * @param arrMTex
     */
    public static void Reducing(FracNum FN, ArrayList<MTex> arrMTex){
        int NOD = FracNum.GetNOD(FN.Numerator, FN.DeNominator);
        // The GCD equals the denominator only when the numerator is divisible by it. For example,
        // 6/3 moves 2 into FullPart, and the denominator becomes 1.
        if(NOD == FN.DeNominator && NOD != 1){
            FN.Set(FN.FullPart+FN.Numerator/FN.DeNominator, 0, 1);
            arrMTex.add(new MTex(MTex.FT_OBJ, String.valueOf(FN.FullPart), null));
        }else if(NOD != 1){

            Object FN1Num;
            // When the whole part is negative it carries the minus sign, so the numerator is shown
            // unsigned.
            if(FN.FullPart < 0){
                FN1Num = GetMFObjFrom_Num_NOD(Math.abs(FN.Numerator), NOD, 1);
            }else{
                FN1Num = GetMFObjFrom_Num_NOD(FN.Numerator, NOD, 1);
            }
            Object FN1DeNom = GetMFObjFrom_Num_NOD(FN.DeNominator, NOD, 1);
            MTex mTex = new MTex(MTex.FT_FRAC, FN1Num, FN1DeNom);
            if(FN.FullPart != 0){
                ArrayList al = new ArrayList();

                if(FN.FullPart < 0){al.add('-');}// если отрицательное число, добавить - (целая часть)
                al.add(String.valueOf(Math.abs(FN.FullPart)));
                al.add(mTex);
                arrMTex.add(new MTex(MTex.FT_LINE, al, null));
            }else{
                arrMTex.add(mTex);
            }

            // The division is done after the display was built from the unreduced values.
            FN.Numerator /= NOD;
            FN.DeNominator /= NOD;
            arrMTex.add(MTex.fromFracNum(FN, false));
        }
    }


    /**
     * Вывод суммы + вывод действий (сложение) до получения результата
     * @param FN1I первое слагаемое
     * @param FN2I второе слагаемое
     * @return результат (для AC)
     */
    public static FracNum OutPutSum(FracNum FN1I, FracNum FN2I, ArrayList<MTex> arrMTex){
        // The work is done on copies, so the caller's operands are never modified.
        FracNum FN1 = FN1I.Clone();
        FracNum FN2 = FN2I.Clone();
        arrMTex.add(GetMTexSum(FN1, FN2));
        // After this step an operand with Numerator 0 is a whole number.
        FN1.FullPartOut(); FN2.FullPartOut(); // неправильные дроби и n/1: выносим целую часть
        // Both must be nonzero integers; a zero operand goes through the fraction branches.
        if(FN1.FullPart != 0 && FN1.Numerator == 0 && FN2.FullPart != 0 && FN2.Numerator == 0){ // целые числа
            FN1.FullPart += FN2.FullPart;
            arrMTex.add(new MTex(MTex.FT_OBJ, String.valueOf(FN1.FullPart), null));
        }else if(FN1.GetSign() == FN2.GetSign()
                && (   FN1.FullPart != 0 && FN1.Numerator == 0
                    || FN2.FullPart != 0 && FN2.Numerator == 0
                    || FN1.DeNominator == FN2.DeNominator)){

            // одно из слагаемых целое число
            // или знаменатели равны

            FN1.Set(FN1.FullPart + FN2.FullPart, FN1.Numerator + FN2.Numerator, Math.max(FN1.DeNominator, FN2.DeNominator));
            arrMTex.add(MTex.fromFracNum(FN1, false));

        }else{
            // слагаемые разных знаков или с различными знаменателями

            if(FN1.DeNominator == FN2.DeNominator){
                // The positive addend is put first; this swaps only the local references.
                if(FN1.GetSign() == -1){FracNum FNt = FN1; FN1 = FN2; FN2 = FNt;} // первым ставим положительное слагаемое

                // FN1 dominates in both parts, so the parts can be added without borrowing.
                if(FN1.Numerator > Math.abs(FN2.Numerator) && FN1.FullPart > Math.abs(FN2.FullPart)){ // # case прямое сложение
                    FN1.Set(FN1.FullPart + FN2.FullPart, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                    arrMTex.add(MTex.fromFracNum(FN1, false));
                    return FN1;
                }else if(FN1.Numerator < Math.abs(FN2.Numerator)){
                    // Borrow as many whole units from FN1 as needed for its numerator to cover
                    // FN2's. For example, 3 1/5 + (-1 4/5) gives ceil(3/5) = 1, so FN1 becomes 2
                    // 6/5.
                    int TakeFullPart = (int)Math.ceil((Math.abs(FN2.Numerator) - FN1.Numerator) / (double)FN1.DeNominator);
                    // If FN1 has fewer whole units than it would need to lend, borrowing is not
                    // shown and the parts are added directly.
                    if(TakeFullPart > FN1.FullPart){// # case прямое сложение
                        FN1.Set(FN1.FullPart + FN2.FullPart, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                        arrMTex.add(MTex.fromFracNum(FN1, false));
                        return FN1;
                    }else{// занять единицы из целой части
                        FN1.Set(FN1.FullPart - TakeFullPart, FN1.DeNominator * TakeFullPart + FN1.Numerator, FN1.DeNominator);
                        arrMTex.add(GetMTexSum(FN1, FN2));
                        if(FN1.FullPart + FN2.FullPart >= 0){
                            FN1.Set(FN1.FullPart + FN2.FullPart, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                            arrMTex.add(MTex.fromFracNum(FN1, false));
                            return FN1;
                        }else{// целая часть отрицательная: отдельно целая часть и дробь
                            int nFullPart = FN1.FullPart + FN2.FullPart;
                            FN2.Set(0, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                            FN1.Set(nFullPart, 0, 1);
                            arrMTex.add(GetMTexSum(FN1, FN2));
                        }
                    }
                }else{

                    // The fractional parts cancelling out (numerator sum 0) leaves a plain
                    // integer, so no split into a separate whole part and fraction is needed.
                    if(FN1.FullPart + FN2.FullPart >= 0 || FN1.Numerator + FN2.Numerator == 0){ // или дробные части взаимно уничтожаются
                        FN1.Set(FN1.FullPart + FN2.FullPart, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                        arrMTex.add(MTex.fromFracNum(FN1, false));
                        return FN1;
                    }else{// целая часть отрицательная: отдельно целая часть и дробь
                        int nFullPart = FN1.FullPart + FN2.FullPart;
                        FN2.Set(0, FN1.Numerator + FN2.Numerator, FN1.DeNominator);
                        FN1.Set(nFullPart, 0, 1);
                        arrMTex.add(GetMTexSum(FN1, FN2));
                    }                
                }
            }

            // Both same-denominator paths that reach here end with equal denominators, so only
            // addends with different denominators go on to the common-multiple step.
            if(FN1.DeNominator != FN2.DeNominator){
                int NOK = FracNum.GetNOK(FN1.DeNominator, FN2.DeNominator);
                // After this call FN1 holds the whole sum as FullPart 0 over NOK, and FN2 is left
                // unchanged.
                arrMTex.add(SetFN1_GetMTex_CommMult(FN1, FN2, NOK)); // вывод числителя, заносит в FN1 данные всей дроби
                arrMTex.add(MTex.fromFracNum(FN1, false));
            }            
            
        }


        return FN1;
    }
    


    /**
     * Вывод произведения + вывод действий (умножение)
     * @param FN1I первый множитель
     * @param FN2I второй множитель
     * @return результат (для AC)
     */
    public static FracNum OutPutMul(FracNum FN1I, FracNum FN2I, ArrayList<MTex> arrMTex){
        FracNum FN1 = FN1I.Clone();
        FracNum FN2 = FN2I.Clone();
        arrMTex.add(FN_Func.GetMTex_N1_op_N2(FN1, FN2, true, true));

        if(FN1.FullPart != 0 && FN1.Numerator == 0 && FN2.FullPart != 0 && FN2.Numerator == 0) { // целые числа
            FN1.FullPart *= FN2.FullPart;
            arrMTex.add(new MTex(MTex.FT_OBJ, String.valueOf(FN1.FullPart), null));
        }else{

            // The improper-fraction step is shown only if some operand has a whole part.
            if(FN1.FullPart != 0 || FN2.FullPart != 0) {
                MTex mTex = GetMTex_N1_op_N2(GetImproperFraction(FN1), GetImproperFraction(FN2), true);
                arrMTex.add(mTex);

                if(FN1.FullPart != 0 && FN1.Numerator != 0 || FN2.FullPart != 0 && FN2.Numerator != 0) {
                    // если есть смешанные дроби - вывести вычисленные числители
                    int FN1Numer = FN1.FullPart * FN1.DeNominator + FN1.Numerator;
                    int FN2Numer = FN2.FullPart * FN2.DeNominator + FN2.Numerator;
                    mTex = GetMTex_N1_op_N2(new FracNum(0, FN1Numer, FN1.DeNominator), new FracNum(0, FN2Numer, FN2.DeNominator), true, false);
                    arrMTex.add(mTex);
                }
            }
            // Each factor is turned into an improper fraction, e.g. 2 1/3 becomes 7/3.
            FN1.Numerator = FN1.FullPart * FN1.DeNominator + FN1.Numerator;
            FN1.FullPart = 0;

            FN2.Numerator = FN2.FullPart * FN2.DeNominator + FN2.Numerator;
            FN2.FullPart = 0;


            int NOD1 = FracNum.GetNOD(FN1.Numerator, FN1.DeNominator);// ищем для первой
            int NOD2 = FracNum.GetNOD(FN2.Numerator, FN2.DeNominator);// для второй


            // ищем NOD для 1го числ с 2го знам и 2го числ с 1го знам
            int NOD_N1D2 = FracNum.GetNOD(FN1.Numerator / NOD1, FN2.DeNominator /NOD2);
            int NOD_N2D1 = FracNum.GetNOD(FN2.Numerator / NOD2, FN1.DeNominator /NOD1);

            // показать сокращение, если хоть один NOD не равен единице и Abs(Numerator) != DeNominator
            if(NOD1 != 1 && (NOD1 != Math.abs(FN1.Numerator) || NOD1 != FN1.DeNominator) ||
                    NOD2 != 1 && (NOD2 != Math.abs(FN2.Numerator) || NOD2 != FN2.DeNominator) ||
                    NOD_N1D2 != 1 && (NOD_N1D2 != Math.abs(FN1.Numerator) || NOD_N1D2 != FN2.DeNominator) ||
                    NOD_N2D1 != 1 && (NOD_N2D1 != Math.abs(FN2.Numerator) || NOD_N2D1 != FN1.DeNominator)){

                Object FN1Num = GetMFObjFrom_Num_NOD(FN1.Numerator, NOD1, NOD_N1D2);
                Object FN1DeNom = GetMFObjFrom_Num_NOD(FN1.DeNominator, NOD1, NOD_N2D1);
                Object FN2Num = GetMFObjFrom_Num_NOD(FN2.Numerator, NOD2, NOD_N2D1);
                Object FN2DeNom = GetMFObjFrom_Num_NOD(FN2.DeNominator, NOD2, NOD_N1D2);
                MTex mTexN1 = new MTex(MTex.FT_FRAC, FN1Num, FN1DeNom);
                MTex mTexN2 = new MTex(MTex.FT_FRAC, FN2Num, FN2DeNom);
                arrMTex.add(FN_Func.GetMTex_N1_op_N2(mTexN1, mTexN2, true));
            }


            if(NOD1 != 1 || NOD2 != 1 || NOD_N1D2 != 1 || NOD_N2D1 != 1){
                FN1.Numerator /= NOD1 * NOD_N1D2;
                FN1.DeNominator /= NOD1 * NOD_N2D1;
                FN2.Numerator /= NOD2 * NOD_N2D1;
                FN2.DeNominator /= NOD2 * NOD_N1D2;

                // The product already divides evenly, so the result is returned as an integer with
                // FullPart set.
                if(FN1.Numerator * FN2.Numerator % (FN1.DeNominator * FN2.DeNominator)  == 0){ // произведение сокращается до целого
                    // FullPartOut не нужен
                    FN1.Set(FN1.Numerator * FN2.Numerator / (FN1.DeNominator * FN2.DeNominator), 0, 1);
                    arrMTex.add(MTex.fromInt(FN1.FullPart));
                    return FN1;
                }
                arrMTex.add(GetMTex_N1_op_N2(new FracNum(0, FN1.Numerator, FN1.DeNominator), new FracNum(0, FN2.Numerator, FN2.DeNominator), true, false));
            }
            // Each factor is reduced and cross-cancelled, so this product has no common factor
            // left. An improper result is not split into a whole part here.
            FN1.Numerator = FN1.Numerator * FN2.Numerator;
            FN1.DeNominator = FN1.DeNominator * FN2.DeNominator;

            if(FN1.DeNominator != 1){
                arrMTex.add(MTex.fromFracNum(FN1, false));
            }else{
                arrMTex.add(MTex.fromInt(FN1.Numerator));
                // The integer has already been displayed; this only moves it into FullPart.
                FN1.FullPartOut(); // целое уже выведено
            }


        }
        return FN1;
    }


    /**
     * Вывод частного + вывод действий (деление)
     * @param FN1I делимое
     * @param FN2I делитель
     * @return результат (для AC)
     */
    public static FracNum OutPutDiv(FracNum FN1I, FracNum FN2I, ArrayList<MTex> arrMTex){
        FracNum FN1 = FN1I.Clone();
        FracNum FN2 = FN2I.Clone();


        arrMTex.add(GetMTex_N1_op_N2(FN1, FN2, false, true));

        if(FN1.FullPart != 0 && FN1.Numerator == 0 && FN2.FullPart != 0 && FN2.Numerator == 0) { // целые числа
            // The quotient of two integers a and b is the fraction a/b.
            FN1.Set(0, FN1.FullPart, FN2.FullPart);
            if(FN1.DeNominator != 1){
                arrMTex.add(MTex.fromFracNum(FN1, false));
            }else{
                arrMTex.add(MTex.fromInt(FN1.Numerator));
                FN1.FullPartOut(); // целое уже выведено
            }

            if(Math.abs(FN1.Numerator) >= FN1.DeNominator){ // вынести целую часть
                FN1.FullPartOut();
                arrMTex.add(MTex.fromFracNum(FN1, false));
            }
        }else{

            if(FN1.FullPart != 0 || FN2.FullPart != 0) {
                MTex mTex = GetMTex_N1_op_N2(GetImproperFraction(FN1), GetImproperFraction(FN2), false);
                arrMTex.add(mTex);

                if(FN1.FullPart != 0 && FN1.Numerator != 0 || FN2.FullPart != 0 && FN2.Numerator != 0) {
                    // если есть смешанные дроби - вывести вычисленные числители
                    int FN1Numer = FN1.FullPart * FN1.DeNominator + FN1.Numerator;
                    int FN2Numer = FN2.FullPart * FN2.DeNominator + FN2.Numerator;
                    mTex = GetMTex_N1_op_N2(new FracNum(0, FN1Numer, FN1.DeNominator), new FracNum(0, FN2Numer, FN2.DeNominator), false, false);
                    arrMTex.add(mTex);
                }
            }

            // деление заменяется умножением на обратную дробь
            FN1.Numerator = FN1.FullPart * FN1.DeNominator + FN1.Numerator;
            FN1.FullPart = 0;
            // Division becomes multiplication by the reciprocal of the divisor as an improper
            // fraction. For example, 1 1/2 becomes 2/3.
            FN2.Set(0, FN2.DeNominator, FN2.FullPart * FN2.DeNominator + FN2.Numerator);

            // OutPutMul appends its own steps, starting with the product that uses the reciprocal.
            FN1 = FN_Func.OutPutMul(FN1, FN2, arrMTex);
        }


        return FN1;
    }



    /**
     * сформировать MF для Num в виде Num/(NOD1*NOD2)*NOD1*NOD2
     * return ArrayList из MF объектов, один MF объект или String
     */
    public static Object GetMFObjFrom_Num_NOD(int Num, int NOD1, int NOD2){
        ArrayList list = new ArrayList();
        Object Ret = list;

        // A factor equal to |Num| is dropped so the result is not shown as 1*n. For example, Num
        // 12, NOD1 4 and NOD2 3 give "4*3", and Num 4 with NOD1 4 gives "4".
        if(Math.abs(Num) == NOD1){ NOD1 = 1;}
        if(Math.abs(Num) == NOD2){ NOD2 = 1;}

        int Dr = Num / (NOD1 * NOD2); // новое значение
        // A quotient of ±1 is left out unless it is Num itself, so 1 with no factors still shows
        // "1".
        if(Math.abs(Dr) != 1 || Dr == Num){
            Object num = MTex.CreateMFfromString(String.valueOf(Dr));
            if(num instanceof ArrayList){
                list.addAll((ArrayList) num);
            }else{
                list.add(num);
            }
        }

        if(NOD1 != 1){
            if(list.size() > 0){list.add('*');}
            list.add(String.valueOf(NOD1));
        }
        if(NOD2 != 1){
            if(list.size() > 0){list.add('*');}
            list.add(String.valueOf(NOD2));
        }

        if(Num < 0){
            // The minus sign is added only if the first element is not already a sign character.
            if(!(list.get(0) instanceof Character)){ // если отрицательное число, а в первом месте нет знака
                list.add(0, '-');
            }
        }

        // The result is an empty list's "1", a single element, or the list of factors.
        if(list.size() == 0){
            Ret = "1";
        }else if(list.size() == 1){
            Ret = list.get(0);
        }

        return Ret;
    }

}
