package com.talbetec.allfamily;

public class AllFamily {


    private String Funcionario;
    private String Paciente;
    private String Servico;
    private String Valor;
    private String HoraEntrada;
    private String HoraSaida;
    private String Relatorio;
    private String Plano;
    private String Cidade;



    /**
     * @return The Funcionario
     */
    public String getFuncionario() {
        return Funcionario;
    }

    /**
     * @param Funcionario The Funcionario
     */
    public void setFuncionario(String Funcionario){
        this.Funcionario = Funcionario;
    }

    /**
     * @return The Paciente
     */
    public String getPaciente() {
        return Paciente;
    }

    /**
     * @param Paciente The Paciente
     */
    public void setPaciente(String Paciente){
        this.Paciente = Paciente;
    }

    /**
     * @return The Servico
     */
    public String getServico() {
        return Servico;
    }

    /**
     * @param Servico The Servico
     */
    public void setServico(String Servico){
        this.Servico = Servico;
    }

    /**
     * @return The Valor
     */
    public String getValor() {
        return Valor;
    }

    /**
     * @param Valor The Valor
     */
    public void setValor(String Valor){
        this.Valor = Valor;
    }

    /**
     * @return The HoraEntrada
     */
    public String getHoraEntrada() {
        return HoraEntrada;
    }

    /**
     * @param HoraEntrada The HoraEntrada
     */
    public void setHoraEntrada(String HoraEntrada){
        this.HoraEntrada = HoraEntrada;
    }

    /**
     * @return The HoraSaida
     */
    public String getHoraSaida() {
        return HoraSaida;
    }

    /**
     * @param HoraSaida The HoraSaida
     */
    public void setHoraSaida(String HoraSaida){
        this.HoraSaida = HoraSaida;
    }

    /**
     * @return The Relatorio
     */
    public String getRelatorio() {
        return Relatorio;
    }

    /**
     * @param Relatorio The Relatorio
     */
    public void setRelatorio(String Relatorio){
        this.Relatorio = Relatorio;
    }

    /**
     * @return The Plano
     */
    public String getPlano() {
        return Plano;
    }

    /**
     * @param Plano The Plano
     */
    public void setPlano(String Plano){
        this.Plano = Plano;
    }

    /**
     * @return The Cidade
     */
    public String getCidade() {
        return Cidade;
    }

    /**
     * @param Cidade The Cidade
     */
    public void setCidade(String Cidade){
        this.Cidade = Cidade;
    }
}
